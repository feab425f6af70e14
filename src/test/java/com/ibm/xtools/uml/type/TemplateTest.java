/*
 * JUnit tests for template support built through UMLElementFactory: template signatures, template
 * parameters with their owned parametered elements, template bindings and parameter substitutions.
 * Before each test, setUp makes a new in-memory model with a package and a class that serves as
 * the template. Tests create elements through the create helper or through factory commands run by
 * executeAndCheck. They then assert on the UML2 model, including the state after undo.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.ClassifierTemplateParameter;
import org.eclipse.uml2.uml.ConnectableElementTemplateParameter;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OperationTemplateParameter;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

/**
 * Templates: signatures, template parameters with their owned parametered elements, bindings and
 * parameter substitutions, made through UMLElementFactory.
 */
public class TemplateTest {

	private Package pkg;

	private Class template;

	@Before
	public void setUp() {
		// Every test uses the same URI, but setUp runs before each test and builds a new model
		// each time.
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/templates.uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		template = (Class) create(pkg, UMLElementTypes.CLASS);
	}

	private static EObject create(EObject container, IElementType type) {
		return UMLElementFactory.createElement(container, type, null);
	}

	@Test
	public void classAndOperationBecomeTemplates() {
		// a classifier's signature is a redefinable one
		TemplateSignature signature = (TemplateSignature) create(template,
			UMLElementTypes.REDEFINABLE_TEMPLATE_SIGNATURE);
		ClassifierTemplateParameter classParameter = (ClassifierTemplateParameter) create(signature,
			UMLElementTypes.CLASSIFIER_TEMPLATE_PARAMETER);
		// The signature becomes the class's owned template signature. Its single parameter owns a
		// Class named TemplateParameter1.
		assertSame(signature, template.getOwnedTemplateSignature());
		assertEquals(Collections.singletonList(classParameter), signature.getOwnedParameters());
		assertTrue(classParameter.getOwnedParameteredElement() instanceof Class);
		assertEquals("TemplateParameter1", //$NON-NLS-1$
			((Class) classParameter.getParameteredElement()).getName());

		// an operation without a signature gets one when its first parameter is created
		Operation operation = (Operation) create(template, UMLElementTypes.OPERATION);
		OperationTemplateParameter operationParameter = (OperationTemplateParameter) create(operation,
			UMLElementTypes.OPERATION_TEMPLATE_PARAMETER);
		// The parameter's signature is the one the operation owns after the parameter is created.
		assertSame(operation.getOwnedTemplateSignature(), operationParameter.getSignature());
		assertTrue(operationParameter.getOwnedParameteredElement() instanceof Operation);
	}

	@Test
	public void signatureMadeForTheFirstParameterIsUndoneWithIt() throws Exception {
		// The class has no signature yet, so this one command must create both the signature and
		// the parameter.
		ICommand command = UMLElementFactory.getCreateElementCommand(template,
			UMLElementTypes.CLASSIFIER_TEMPLATE_PARAMETER);
		executeAndCheck(command);
		assertEquals(1, template.getOwnedTemplateSignature().getOwnedParameters().size());
		// Undo removes the signature along with the parameter, leaving the class without one.
		command.undo(null, null);
		assertNull(template.getOwnedTemplateSignature());
	}

	@Test
	public void genericParameterTakesItsKindFromTheRequest() {
		Map parameters = new HashMap();
		// The key is spelled as the factory expects. A PROPERTY metaclass makes a
		// ConnectableElementTemplateParameter that owns a Property, inside a signature made for
		// the package.
		parameters.put("uml.templateParameter.ownedParametereElement.kind", UMLPackage.Literals.PROPERTY); //$NON-NLS-1$
		TemplateParameter parameter = (TemplateParameter) UMLElementFactory.createElement(pkg,
			UMLElementTypes.TEMPLATE_PARAMETER, parameters, null);
		assertTrue(parameter instanceof ConnectableElementTemplateParameter);
		assertTrue(parameter.getOwnedParameteredElement() instanceof Property);
		assertSame(pkg.getOwnedTemplateSignature(), parameter.getSignature());
	}

	@Test
	public void plainParameterInASignatureOwnsAnAutonamedClass() {
		TemplateSignature signature = (TemplateSignature) create(template,
			UMLElementTypes.REDEFINABLE_TEMPLATE_SIGNATURE);
		// With no kind parameter, the generic type falls back to a classifier parameter owning a
		// Class named TemplateParameter1.
		TemplateParameter parameter = (TemplateParameter) create(signature, UMLElementTypes.TEMPLATE_PARAMETER);
		assertTrue(parameter instanceof ClassifierTemplateParameter);
		assertEquals("TemplateParameter1", ((Class) parameter.getOwnedParameteredElement()).getName()); //$NON-NLS-1$
	}

	@Test
	public void boundClassSubstitutesTheParameter() {
		ClassifierTemplateParameter formal = (ClassifierTemplateParameter) create(template,
			UMLElementTypes.CLASSIFIER_TEMPLATE_PARAMETER);
		Class bound = (Class) create(pkg, UMLElementTypes.CLASS);
		Class actual = (Class) create(pkg, UMLElementTypes.CLASS);

		// The binding runs from bound to template. It becomes bound's only template binding and
		// points at the template's signature.
		TemplateBinding binding = (TemplateBinding) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.TEMPLATE_BINDING, bound, template, null);
		assertEquals(Collections.singletonList(binding), bound.getTemplateBindings());
		assertSame(template.getOwnedTemplateSignature(), binding.getSignature());

		Map parameters = new HashMap();
		parameters.put("uml.templateParameterSubstitution.formal", formal); //$NON-NLS-1$
		// The formal comes from the request, and the substitution starts with an owned Class as
		// its actual.
		TemplateParameterSubstitution substitution = (TemplateParameterSubstitution) UMLElementFactory
			.createElement(binding, UMLElementTypes.TEMPLATE_PARAMETER_SUBSTITUTION, parameters, null);
		assertSame(binding, substitution.getTemplateBinding());
		assertSame(formal, substitution.getFormal());
		assertTrue(substitution.getOwnedActual() instanceof Class);
		// Setting the actual only references it: actual stays owned by pkg.
		assertTrue(UMLElementFactory.setValue(substitution, actual,
			UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__ACTUAL, null, null));
		assertSame(actual, substitution.getActual());
		assertSame(pkg, actual.getOwner());

		// an actual given to a new substitution is referenced, not taken from its owner
		parameters.put("uml.templateParameterSubstitution.actual", actual); //$NON-NLS-1$
		TemplateParameterSubstitution given = (TemplateParameterSubstitution) UMLElementFactory.createElement(
			binding, UMLElementTypes.TEMPLATE_PARAMETER_SUBSTITUTION, parameters, null);
		assertSame(actual, given.getActual());
		assertSame(pkg, actual.getOwner());
	}

	@Test
	public void newParameteredElementKeepsADefaultOfItsKind() {
		ClassifierTemplateParameter parameter = (ClassifierTemplateParameter) create(template,
			UMLElementTypes.CLASSIFIER_TEMPLATE_PARAMETER);
		Class fallback = (Class) create(pkg, UMLElementTypes.CLASS);
		assertTrue(UMLElementFactory.setValue(parameter, fallback, UMLPackage.Literals.TEMPLATE_PARAMETER__DEFAULT,
			null, null));
		executeAndCheck(UMLElementFactory.getCreateElementCommand(parameter, UMLElementTypes.CLASS,
			UMLPackage.Literals.TEMPLATE_PARAMETER__OWNED_PARAMETERED_ELEMENT));
		// Creating a new owned parametered element of the same kind leaves the default already set
		// on the parameter in place.
		assertSame(fallback, parameter.getDefault());
	}

	@Test
	public void ownedActualIsReplacedWhenAnActualIsSet() {
		ClassifierTemplateParameter formal = (ClassifierTemplateParameter) create(template,
			UMLElementTypes.CLASSIFIER_TEMPLATE_PARAMETER);
		Class bound = (Class) create(pkg, UMLElementTypes.CLASS);
		TemplateBinding binding = (TemplateBinding) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.TEMPLATE_BINDING, bound, template, null);
		// This substitution is built through the UML2 API, so the factory sees a formal but no
		// actual.
		TemplateParameterSubstitution substitution = binding.createParameterSubstitution();
		substitution.setFormal(formal);

		// the generic parameterable type takes the kind of the formal's parametered element
		ICommand command = UMLElementFactory.getCreateElementCommand(substitution,
			UMLElementTypes.PARAMETERABLE_ELEMENT,
			UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__OWNED_ACTUAL);
		assertTrue(command.canExecute());
		executeAndCheck(command);
		Class owned = (Class) substitution.getOwnedActual();

		Class actual = (Class) create(pkg, UMLElementTypes.CLASS);
		assertTrue(UMLElementFactory.setValue(substitution, actual,
			UMLPackage.Literals.TEMPLATE_PARAMETER_SUBSTITUTION__ACTUAL, null, null));
		// Setting an actual removes the owned actual, and the old owned Class is detached from any
		// resource.
		assertNull(substitution.getOwnedActual());
		assertNull(owned.eResource());
		assertSame(actual, substitution.getActual());
	}

	@Test
	public void bindingRefusesEndsThatCannotBeBound() {
		Class plain = (Class) create(pkg, UMLElementTypes.CLASS);
		EObject attribute = create(plain, UMLElementTypes.ATTRIBUTE);
		create(template, UMLElementTypes.CLASSIFIER_TEMPLATE_PARAMETER);

		// Each refused case has a different cause: a target with no signature, a target that
		// cannot be templated, and a source that cannot be templated.
		assertFalse(canBind(template, plain)); // target has no signature
		assertFalse(canBind(plain, attribute)); // target not templateable
		assertFalse(canBind(attribute, template)); // source not templateable
		assertTrue(canBind(plain, template));
		// canBind only checks executability and never executes, so no binding exists even for the
		// accepted pair.
		assertTrue(plain.getTemplateBindings().isEmpty());
	}

	private boolean canBind(EObject source, EObject target) {
		ICommand command = UMLElementFactory.getCreateRelationshipCommand(pkg, UMLElementTypes.TEMPLATE_BINDING,
			source, target, null, null);
		// False when the factory gives no command as well as when its command cannot execute.
		return command != null && command.canExecute();
	}

	/**
	 * Wraps checked execution exceptions in AssertionError, so tests need no throws clause. The
	 * command must also end with an OK status, not merely avoid throwing.
	 */
	private static void executeAndCheck(ICommand command) {
		try {
			command.execute(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		assertTrue(command.getCommandResult().getStatus().isOK());
	}
}
