/*
 * Tests creating instance specifications through UMLElementFactory with a classifier passed in the
 * request parameters. It checks what that classifier drives: the instance's classifiers, its
 * default name and the element type the registry reports. It then covers slots and their values
 * and links between two instances, whose ends InstanceSpecificationUtil reads from the association
 * slots or, for an untyped link, from a diagram edge. It also covers all the classifiers an
 * instance inherits and value specifications made as default values. Each test starts from package
 * pkg holding classes car, named Car, and wheel.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.util.InstanceSpecificationUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * Instance specifications: instances typed by the classifier handed in, their slots, links between
 * them, what InstanceSpecificationUtil answers about them, and value specifications as defaults.
 */
public class InstanceSpecificationTest {

	private Package pkg;

	private Class car;

	private Class wheel;

	@Before
	public void setUp() {
		// One fixed URI serves every test in this class; there is no counter here.
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/instances.uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		car = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		car.setName("Car"); //$NON-NLS-1$
		wheel = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
	}

	/**
	 * Puts the classifier under INSTANCE_SPECIFICATION_CLASSIFIER and creates an instance of the
	 * given type in pkg; a null classifier gives an untyped instance.
	 */
	private InstanceSpecification instance(IElementType type, Object classifier) {
		Map parameters = new HashMap();
		parameters.put(EditRequestParameters.INSTANCE_SPECIFICATION_CLASSIFIER, classifier);
		return (InstanceSpecification) UMLElementFactory.createElement(pkg, type, parameters, null);
	}

	/**
	 * Asks the registry which type matches an existing element, so the tests see the type recorded
	 * for it rather than the one requested.
	 */
	private static IElementType typeOf(EObject element) {
		return ElementTypeRegistry.getInstance().getElementType(element);
	}

	@Test
	public void instancesTakeTheClassifierAndItsName() {
		InstanceSpecification carInstance = instance(UMLElementTypes.CLASS_INSTANCE, car);
		Component component = (Component) UMLElementFactory.createElement(pkg, UMLElementTypes.COMPONENT, null);
		InstanceSpecification componentInstance = instance(UMLElementTypes.COMPONENT_INSTANCE, component);

		assertEquals(Collections.singletonList(car), carInstance.getClassifiers());
		assertEquals(Collections.singletonList(component), componentInstance.getClassifiers());
		assertTrue(pkg.getPackagedElements().contains(componentInstance));
		// The default name is the classifier name with Instance appended: Car gives CarInstance.
		assertEquals("CarInstance", carInstance.getName()); //$NON-NLS-1$
	}

	@Test
	public void instancesMatchTheTypeOfTheirClassifier() {
		EObject node = UMLElementFactory.createElement(pkg, UMLElementTypes.NODE, null);
		Enumeration enumeration = (Enumeration) UMLElementFactory.createElement(pkg, UMLElementTypes.ENUMERATION,
			null);
		EObject literal = UMLElementFactory.createElement(enumeration, UMLElementTypes.ENUMERATION_LITERAL, null);

		// Requested as a plain instance specification but typed by a class, the instance is
		// reported as CLASS_INSTANCE.
		assertSame(UMLElementTypes.CLASS_INSTANCE, typeOf(instance(UMLElementTypes.INSTANCE_SPECIFICATION, car)));
		assertSame(UMLElementTypes.NODE_INSTANCE, typeOf(instance(UMLElementTypes.NODE_INSTANCE, node)));
		// With no classifier it stays a plain instance specification.
		assertSame(UMLElementTypes.INSTANCE_SPECIFICATION, typeOf(instance(UMLElementTypes.INSTANCE_SPECIFICATION,
			null)));
		// only a plain instance specification is tested, never an enumeration literal
		assertSame(UMLElementTypes.ENUMERATION_LITERAL, typeOf(literal));
	}

	@Test
	public void slotsHoldValuesForTheAttributes() {
		Property attribute = (Property) UMLElementFactory.createElement(car, UMLElementTypes.ATTRIBUTE, null);
		InstanceSpecification carInstance = instance(UMLElementTypes.CLASS_INSTANCE, car);
		Slot slot = (Slot) UMLElementFactory.createElement(carInstance, UMLElementTypes.SLOT, null);
		// The slot's defining feature is set after creation, pointing at car's attribute.
		assertTrue(UMLElementFactory.setValue(slot, attribute, UMLPackage.Literals.SLOT__DEFINING_FEATURE, null,
			null));
		// The integer literal created inside the slot becomes its single value.
		EObject value = UMLElementFactory.createElement(slot, UMLElementTypes.LITERAL_INTEGER, null);

		assertEquals(Collections.singletonList(slot), carInstance.getSlots());
		assertSame(attribute, slot.getDefiningFeature());
		assertEquals(Collections.singletonList(value), slot.getValues());
	}

	@Test
	public void linkConnectsTwoInstancesAndGoesWithThem() {
		// End wheels is navigable, 0 to unlimited (upper -1), typed by wheel and owned by Car; end
		// car is 1..1, typed by Car and not navigable.
		Association association = car.createAssociation(true, AggregationKind.NONE_LITERAL, "wheels", 0, -1, //$NON-NLS-1$
			wheel, false, AggregationKind.NONE_LITERAL, "car", 1, 1); //$NON-NLS-1$
		InstanceSpecification carInstance = instance(UMLElementTypes.CLASS_INSTANCE, car);
		InstanceSpecification wheelInstance = instance(UMLElementTypes.CLASS_INSTANCE, wheel);
		Map parameters = new HashMap();
		parameters.put(EditRequestParameters.INSTANCE_SPECIFICATION_CLASSIFIER, association);
		// Passing the association as the classifier types the link, which fills the instances'
		// slots from the association ends.
		InstanceSpecification link = (InstanceSpecification) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.LINK, carInstance, wheelInstance, parameters, null, null);

		EObject[] ends = new EObject[2];
		// The array is filled in source then target order; true means both ends were found.
		assertTrue(InstanceSpecificationUtil.getLinkEnds(link, ends));
		assertArrayEquals(new EObject[] {carInstance, wheelInstance}, ends);
		// the navigable end owned by Car gets a slot in the car instance pointing at the wheel
		Slot carSlot = carInstance.getSlots().get(0);
		assertSame(car.getOwnedAttribute("wheels", wheel), carSlot.getDefiningFeature()); //$NON-NLS-1$
		assertSame(wheelInstance, ((InstanceValue) carSlot.getValues().get(0)).getInstance());
		// Only Car owns a navigable end, so the wheel instance gets no slot.
		assertTrue(wheelInstance.getSlots().isEmpty());

		// Destroying one end instance takes the link with it, while the other instance stays in
		// pkg.
		assertTrue(UMLElementFactory.destroyElement(wheelInstance, null));
		assertNull(link.eResource());
		assertSame(pkg, carInstance.getOwner());
	}

	@Test
	public void untypedLinkEndsComeFromTheDiagramEdge() {
		InstanceSpecification a = instance(UMLElementTypes.CLASS_INSTANCE, car);
		InstanceSpecification b = instance(UMLElementTypes.CLASS_INSTANCE, wheel);
		// No parameters, so the link has no classifier and gets no slots.
		InstanceSpecification link = (InstanceSpecification) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.LINK, a, b, null);
		EObject[] ends = new EObject[2];
		assertTrue(link.getSlots().isEmpty());
		// With no slots and no diagram there is nothing to read the ends from, so getLinkEnds
		// returns false.
		assertFalse(InstanceSpecificationUtil.getLinkEnds(link, ends));
		// Without known ends, even the pair a, b answers false.
		assertFalse(InstanceSpecificationUtil.hasUnspecifiedLinkEnds(link, new EObject[] {a, b}));

		// The diagram goes into the model's resource; the edge is bound to the link and runs from
		// a's view to b's, which is where getLinkEnds now reads the ends.
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		pkg.eResource().getContents().add(diagram);
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.setElement(link);
		edge.setSource(view(diagram, a));
		edge.setTarget(view(diagram, b));
		diagram.insertEdge(edge);

		assertTrue(InstanceSpecificationUtil.getLinkEnds(link, ends));
		assertArrayEquals(new EObject[] {a, b}, ends);
		// Once the ends come from the edge, the reversed pair b, a answers true while a, a answers
		// false.
		assertTrue(InstanceSpecificationUtil.hasUnspecifiedLinkEnds(link, new EObject[] {b, a}));
		assertFalse(InstanceSpecificationUtil.hasUnspecifiedLinkEnds(link, new EObject[] {a, a}));
	}

	/**
	 * Makes a node for the element and inserts it as a child of the diagram, so an edge can use it
	 * as source or target.
	 */
	private static Node view(Diagram diagram, EObject element) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setElement(element);
		diagram.insertChild(node);
		return node;
	}

	@Test
	public void allClassifiersAddParentsAndRealizedInterfaces() {
		Class vehicle = (Class) UMLElementFactory.createElement(pkg, UMLElementTypes.CLASS, null);
		Interface movable = (Interface) UMLElementFactory.createElement(pkg, UMLElementTypes.INTERFACE, null);
		car.createGeneralization(vehicle);
		vehicle.createInterfaceRealization(null, movable);

		// Compared as a set: car itself, its general vehicle, and the interface that vehicle
		// realizes.
		assertEquals(new HashSet(Arrays.asList(car, vehicle, movable)),
			InstanceSpecificationUtil.getAllClassifiers(instance(UMLElementTypes.CLASS_INSTANCE, car)));
	}

	@Test
	public void valueSpecificationsBecomeDefaultValues() {
		Property attribute = (Property) UMLElementFactory.createElement(car, UMLElementTypes.ATTRIBUTE, null);
		Operation operation = (Operation) UMLElementFactory.createElement(car, UMLElementTypes.OPERATION, null);
		Parameter parameter = (Parameter) UMLElementFactory.createElement(operation, UMLElementTypes.PARAMETER, null);

		// Types are looked up by constant name; the feature argument chooses which default value
		// reference receives the new specification.
		UMLElementFactory.createElement(attribute, UMLElementTypes.getTypeByConstantName(
			"LITERAL_INTEGER_DEFAULT_VALUE"), UMLPackage.Literals.PROPERTY__DEFAULT_VALUE, null); //$NON-NLS-1$
		UMLElementFactory.createElement(parameter, UMLElementTypes.getTypeByConstantName(
			"LITERAL_STRING_DEFAULT_VALUE"), UMLPackage.Literals.PARAMETER__DEFAULT_VALUE, null); //$NON-NLS-1$
		assertTrue(attribute.getDefaultValue() instanceof LiteralInteger);
		assertTrue(parameter.getDefaultValue() instanceof LiteralString);

		// A second default value on the same attribute replaces the integer literal, since the
		// default value holds a single specification.
		UMLElementFactory.createElement(attribute, UMLElementTypes.getTypeByConstantName(
			"OPAQUE_EXPRESSION_DEFAULT_VALUE"), UMLPackage.Literals.PROPERTY__DEFAULT_VALUE, null); //$NON-NLS-1$
		assertTrue(attribute.getDefaultValue() instanceof OpaqueExpression);
	}
}
