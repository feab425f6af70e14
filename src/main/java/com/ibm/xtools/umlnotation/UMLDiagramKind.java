package com.ibm.xtools.umlnotation;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kinds of UML diagram. A kind's name is the type of the notation diagram made for it, and
 * the name of the UMLTypeMessages field that holds its display name.
 */
public enum UMLDiagramKind
	implements Enumerator {

	/**
	 * Each value is distinct, so get(int) maps it back to exactly one kind.
	 */
	FREEFORM_LITERAL(0, "Freeform"), //$NON-NLS-1$
	CLASS_LITERAL(1, "Class"), //$NON-NLS-1$
	USECASE_LITERAL(2, "Usecase"), //$NON-NLS-1$
	SEQUENCE_LITERAL(3, "Sequence"), //$NON-NLS-1$
	STATECHART_LITERAL(4, "Statechart"), //$NON-NLS-1$
	ACTIVITY_LITERAL(5, "Activity"), //$NON-NLS-1$
	COMPONENT_LITERAL(6, "Component"), //$NON-NLS-1$
	DEPLOYMENT_LITERAL(7, "Deployment"), //$NON-NLS-1$
	COMMUNICATION_LITERAL(8, "Communication"), //$NON-NLS-1$
	TIMING_LITERAL(9, "Timing"), //$NON-NLS-1$
	INTERACTION_OVERVIEW_LITERAL(10, "InteractionOverview"), //$NON-NLS-1$
	STRUCTURE_LITERAL(11, "Structure"), //$NON-NLS-1$
	OBJECT_LITERAL(12, "Object"); //$NON-NLS-1$

	private final int value;

	private final String name;

	private UMLDiagramKind(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	/**
	 * The literal is the same as the name.
	 */
	public String getLiteral() {
		return name;
	}

	/**
	 * The kind with the given name, or null for a null or unknown name.
	 */
	public static UMLDiagramKind get(String name) {
		for (UMLDiagramKind kind : values()) {
			// A kind's name is never null, so a null name matches nothing and gives null.
			if (kind.name.equals(name)) {
				return kind;
			}
		}
		return null;
	}

	/**
	 * The kind with the given value, or null for an unknown value.
	 */
	public static UMLDiagramKind get(int value) {
		for (UMLDiagramKind kind : values()) {
			if (kind.value == value) {
				return kind;
			}
		}
		return null;
	}

	/**
	 * toString gives the name, just as getLiteral does.
	 */
	public String toString() {
		return name;
	}
}
