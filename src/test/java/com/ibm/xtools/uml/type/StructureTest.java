/*
 * JUnit tests that build composite-structure elements through UMLElementFactory in an in-memory
 * UML model and then check the results with the UML2 API. Before each test, setUp makes a fresh
 * model holding a package, a component and a class named Engine. The create and part helpers wrap
 * the factory calls. The feedback overloads build a create request, fetch the factory's edit
 * command for it, require that the command cannot execute and return its status message. Refusal
 * tests compare that message with a localized constant.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.util.UMLElementTypesUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.CollaborationUse;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorKind;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Usage;
import org.junit.Before;
import org.junit.Test;

/**
 * Composite structure jobs: parts, ports and connectors in a component or class, provided and
 * required interfaces on a port, collaborations with roles, occurrences and role bindings, and the
 * matching of parts and connectors to their types.
 */
public class StructureTest {

	/**
	 * Suffix for the model URI, so each setUp gets a resource under its own URI:
	 * memory:/structure0.uml, then memory:/structure1.uml. It is static because JUnit makes a new
	 * test instance for each test method.
	 */
	private static int models;

	private Package pkg;

	private Component component;

	private Class engine;

	@Before
	public void setUp() {
		// The post-increment reads the counter before bumping it, so the first run uses 0.
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/structure" + models++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pkg = (Package) create(model, UMLElementTypes.PACKAGE);
		component = (Component) create(pkg, UMLElementTypes.COMPONENT);
		engine = (Class) create(pkg, UMLElementTypes.CLASS);
		engine.setName("Engine"); //$NON-NLS-1$
	}

	/**
	 * Tests rely on this returning null when the factory refuses the container, for example a
	 * Provided Interface on a component.
	 */
	private static EObject create(EObject container, IElementType type) {
		return UMLElementFactory.createElement(container, type, null);
	}

	/**
	 * The part's type travels in the request parameter "uml.property.type" instead of being set
	 * afterwards. The result is null when the owner cannot hold parts, as with a package in
	 * structureRefusals.
	 */
	private Property part(EObject owner, Class type) {
		Map params = new HashMap();
		params.put("uml.property.type", type); //$NON-NLS-1$
		return (Property) UMLElementFactory.createElement(owner, UMLElementTypes.PART, params, null);
	}

	/**
	 * Feedback for a plain element creation in container.
	 */
	private static String feedback(IElementType type, EObject container) {
		return feedback(type, new CreateElementRequest(container, type));
	}

	private static String feedback(IElementType type, EObject container, EObject source, EObject target) {
		// The relationship request carries source and target; either may be null, as in the Role
		// Binding refusal with no target.
		return feedback(type, new CreateRelationshipRequest(container, source, target, type, null));
	}

	private static String feedback(IElementType type, CreateElementRequest request) {
		ICommand command = UMLElementFactory.getEditElementCommand(new GetEditContextRequest(MEditingDomain
			.getInstance(), request, type));
		// A refusal is required first, so a command that could run fails here instead of returning
		// an unrelated status message.
		assertFalse(command.canExecute());
		return command.getCommandResult().getStatus().getMessage();
	}

	@Test
	public void partsPortsAndConnectorsInAComponent() {
		// Two parts of type Engine: the test expects the first named engine and the second
		// engine2, with composite aggregation.
		Property first = part(component, engine);
		Property second = part(component, engine);
		Port port = (Port) create(component, UMLElementTypes.PORT);
		// This port belongs to Engine, not to the component, so the delegation below reaches it
		// through a part.
		Port enginePort = (Port) create(engine, UMLElementTypes.PORT);

		assertTrue(component.getParts().contains(first));
		assertSame(engine, first.getType());
		assertSame(AggregationKind.COMPOSITE_LITERAL, first.getAggregation());
		assertEquals("engine", first.getName()); //$NON-NLS-1$
		assertEquals("engine2", second.getName()); //$NON-NLS-1$
		assertTrue(component.getOwnedPorts().contains(port));

		Connector assembly = (Connector) UMLElementFactory.createRelationship(component,
			UMLElementTypes.ASSEMBLY_CONNECTOR, first, second, null);
		assertTrue(component.getOwnedConnectors().contains(assembly));
		assertSame(ConnectorKind.ASSEMBLY_LITERAL, assembly.getKind());
		assertSame(first, assembly.getEnds().get(0).getRole());
		assertSame(second, assembly.getEnds().get(1).getRole());
		assertEquals("connector", assembly.getName()); //$NON-NLS-1$

		Map params = new HashMap();
		// The target port sits on Engine, so this parameter names the part, first, through which
		// the connector end reaches it.
		params.put("uml.connector.target.partWithPort", first); //$NON-NLS-1$
		Connector delegation = (Connector) UMLElementFactory.createRelationship(component,
			UMLElementTypes.DELEGATION_CONNECTOR, port, enginePort, params, null);
		assertSame(ConnectorKind.DELEGATION_LITERAL, delegation.getKind());
		assertSame(enginePort, delegation.getEnds().get(1).getRole());
		assertSame(first, delegation.getEnds().get(1).getPartWithPort());
		// Connector names count within the component: the assembly is connector and this second
		// connector is connector2.
		assertEquals("connector2", delegation.getName()); //$NON-NLS-1$
	}

	@Test
	public void plainConnectorInAClassTakesKindAndNameFromParameters() {
		Class car = (Class) create(pkg, UMLElementTypes.CLASS);
		Map params = new HashMap();
		params.put("uml.connector.kind", ConnectorKind.DELEGATION_LITERAL); //$NON-NLS-1$
		params.put("uml.connector.name", "shaft"); //$NON-NLS-1$ //$NON-NLS-2$
		Connector connector = (Connector) UMLElementFactory.createRelationship(car, UMLElementTypes.CONNECTOR,
			part(car, engine), part(car, engine), params, null);
		assertTrue(car.getOwnedConnectors().contains(connector));
		assertSame(ConnectorKind.DELEGATION_LITERAL, connector.getKind());
		assertEquals("shaft", connector.getName()); //$NON-NLS-1$
	}

	@Test
	public void providedAndRequiredInterfacesOnAPort() {
		Port port = (Port) create(component, UMLElementTypes.PORT);
		// Creating the interface on a port also gives the port a Class type, which gains an
		// interface realization whose contract is the new interface.
		Interface provided = (Interface) create(port, UMLElementTypes.PROVIDED_INTERFACE);
		Class portType = (Class) port.getType();
		InterfaceRealization realization = portType.getInterfaceRealizations().get(0);
		assertSame(provided, realization.getContract());
		assertTrue(port.getProvideds().contains(provided));

		// The new interface is owned by the component that owns the port, not by the port.
		assertSame(component, provided.getOwner());

		Map params = new HashMap();
		Interface existing = (Interface) create(pkg, UMLElementTypes.INTERFACE);
		// Passing an existing interface under this key makes the factory return that same
		// interface and only link it to the port.
		params.put("uml.providedOrRequiredInterface", existing); //$NON-NLS-1$
		Interface required = (Interface) UMLElementFactory.createElement(port, UMLElementTypes.REQUIRED_INTERFACE,
			params, null);
		assertSame(existing, required);
		// The test expects the Usage to be appended last to the package, with the port's type as
		// client and the interface as supplier.
		Usage usage = (Usage) pkg.getPackagedElements().get(pkg.getPackagedElements().size() - 1);
		assertSame(portType, usage.getClients().get(0));
		assertSame(required, usage.getSuppliers().get(0));
		assertTrue(port.getRequireds().contains(required));
	}

	@Test
	public void interfaceOutsideAPortOrOnAnInterfaceTypedPortIsRefused() {
		// Provided and required interfaces need a port as container; on a component the command is
		// refused with the PortTarget message.
		assertEquals(UMLTypeMessages.InterfaceSpecialization__FEEDBACK__PortTarget,
			feedback(UMLElementTypes.REQUIRED_INTERFACE, component));
		assertNull(create(component, UMLElementTypes.PROVIDED_INTERFACE));

		Port port = (Port) create(component, UMLElementTypes.PORT);
		// A port typed by an Interface is refused too, with a separate message, PortTarget1.
		port.setType((Interface) create(pkg, UMLElementTypes.INTERFACE));
		assertEquals(UMLTypeMessages.InterfaceSpecialization__FEEDBACK__PortTarget1,
			feedback(UMLElementTypes.PROVIDED_INTERFACE, port));
		assertNull(create(port, UMLElementTypes.PROVIDED_INTERFACE));
	}

	@Test
	public void collaborationRolesOccurrencesAndRoleBindings() {
		Collaboration collaboration = (Collaboration) create(pkg, UMLElementTypes.COLLABORATION);
		Property role = (Property) create(collaboration, UMLElementTypes.ROLE);
		assertTrue(collaboration.getOwnedAttributes().contains(role));
		// Roles get aggregation NONE, unlike parts, which are composite.
		assertSame(AggregationKind.NONE_LITERAL, role.getAggregation());
		assertEquals("role", role.getName()); //$NON-NLS-1$
		Map params = new HashMap();
		// This marker value leaves the occurrence without a type.
		params.put("uml.collaborationOccurrence.type", "create.unspecified"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(((CollaborationUse) UMLElementFactory.createElement(engine, UMLElementTypes.COLLABORATION_OCCURRENCE,
			params, null)).getType());
		params.put("uml.collaborationOccurrence.type", collaboration); //$NON-NLS-1$
		CollaborationUse given = (CollaborationUse) UMLElementFactory.createElement(engine,
			UMLElementTypes.COLLABORATION_OCCURRENCE, params, null);
		// Without a type parameter, a new collaboration is made for the occurrence and owned by
		// engine, as checked below.
		CollaborationUse fresh = (CollaborationUse) create(engine, UMLElementTypes.COLLABORATION_OCCURRENCE);
		assertSame(collaboration, given.getType());
		// Occurrence names count every occurrence in engine, including the untyped one, so the
		// second and third occurrences get the suffixes 2 and 3.
		assertEquals("collaborationUse2", given.getName()); //$NON-NLS-1$
		assertEquals("collaborationUse3", fresh.getName()); //$NON-NLS-1$
		assertSame(engine, fresh.getType().getOwner());

		Property attribute = (Property) create(engine, UMLElementTypes.ATTRIBUTE);
		// A Role Binding is a Dependency from an occurrence to a role-playing element; it is also
		// listed among the occurrence's role bindings.
		Dependency binding = (Dependency) UMLElementFactory.createRelationship(pkg, UMLElementTypes.ROLE_BINDING,
			given, attribute, null);
		assertTrue(given.getRoleBindings().contains(binding));
		assertSame(given, binding.getClients().get(0));
		assertSame(attribute, binding.getSuppliers().get(0));
	}

	@Test
	public void structureRefusals() {
		// A collaboration occurrence needs a classifier container, and a package is not one.
		assertEquals(UMLTypeMessages.CollaborationOccurrenceEditHelper__FEEDBACK__Container_Not_Classifier,
			feedback(UMLElementTypes.COLLABORATION_OCCURRENCE, pkg));
		assertEquals(UMLTypeMessages.PropertyAdvice__FEEDBACK__PartNoStructure,
			feedback(UMLElementTypes.PART, pkg));
		assertNull(part(pkg, engine));

		Property first = part(component, engine);
		Property second = part(component, engine);
		// Two parts typed by the same class are refused with the Unique_Types message, and the
		// create call below returns null for the same ends.
		assertEquals(UMLTypeMessages.RoleBindingEditHelper__FEEDBACK__Unique_Types,
			feedback(UMLElementTypes.ROLE_BINDING, pkg, first, second));
		// A source that is not a collaboration occurrence gives a different message, even with no
		// target.
		assertEquals(UMLTypeMessages.RoleBindingEditHelper__FEEDBACK__Source_Not_Collaboration,
			feedback(UMLElementTypes.ROLE_BINDING, pkg, engine, null));
		assertNull(UMLElementFactory.createRelationship(pkg, UMLElementTypes.ROLE_BINDING, first, second, null));
		// An assembly connector whose source is the class itself rather than a part is refused
		// with the Source_Lifeline message.
		assertEquals(UMLTypeMessages.ConnectorEditHelper__FEEDBACK__Source_Lifeline,
			feedback(UMLElementTypes.ASSEMBLY_CONNECTOR, component, engine, first));
		assertNull(UMLElementFactory.createRelationship(component, UMLElementTypes.ASSEMBLY_CONNECTOR, engine, first,
			null));
	}

	@Test
	public void partsAndConnectorsMatchTheirTypes() {
		// The registry maps model elements back to element types, so the matching follows the
		// element's current state.
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		Property first = part(component, engine);
		Connector assembly = (Connector) UMLElementFactory.createRelationship(component,
			UMLElementTypes.ASSEMBLY_CONNECTOR, first, part(component, engine), null);
		assertSame(UMLElementTypes.PART, registry.getElementType(first));
		assertSame(UMLElementTypes.ASSEMBLY_CONNECTOR, registry.getElementType(assembly));
		assembly.setKind(ConnectorKind.DELEGATION_LITERAL);
		// After its kind changes, the same connector matches the delegation type.
		assertSame(UMLElementTypes.DELEGATION_CONNECTOR, registry.getElementType(assembly));
		// isConnectorType answers with the strings "true" and "false", and it answers "false" for
		// null.
		assertEquals("true", UMLElementTypesUtil.isConnectorType(assembly)); //$NON-NLS-1$
		assertEquals("false", UMLElementTypesUtil.isConnectorType(first)); //$NON-NLS-1$
		assertEquals("false", UMLElementTypesUtil.isConnectorType(null)); //$NON-NLS-1$
	}
}
