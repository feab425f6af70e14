/*
 * Advice that configures a new Property in two phases around the element's own configuration.
 * Before configuring, it rejects creation outside a StructuredClassifier or InstanceSpecification,
 * and it turns the uml.property.type parameter into a Type plus a uml.property.aggregation choice.
 * After configuring, it applies that aggregation and type and autonames the property among its
 * siblings. Subclasses decide the default name prefix and whether new properties are composite by
 * default.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.structure;

import com.ibm.xtools.uml.type.internal.UMLTypePlugin;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Configures Properties in a given StructuredClassifier or
 * InstanceSpecification.
 */
public abstract class PropertyEditHelperAdvice
		extends AbstractEditHelperAdvice {

	/**
	 * Only edit context and configure requests get before-advice here; every other request gets
	 * null, which means no advice.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof GetEditContextRequest) {
			return getBeforeEditContextCommand((GetEditContextRequest) request);
		} else if (request instanceof ConfigureRequest) {
			return getBeforeConfigureCommand((ConfigureRequest) request);
		}
		return null;
	}

	/**
	 * Only configure requests get after-advice; all others get null.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {
			return getAfterConfigureCommand((ConfigureRequest) request);
		}
		return null;
	}

	@Override
	protected ICommand getBeforeEditContextCommand(GetEditContextRequest request) {
		IEditCommandRequest editRequest = request.getEditCommandRequest();
		if (editRequest instanceof CreateElementRequest) {
			CreateElementRequest createRequest = (CreateElementRequest) editRequest;
			// Creation is allowed only into a container whose EClass is StructuredClassifier,
			// InstanceSpecification or a subtype of either, and a null container blocks it. Edit
			// requests other than CreateElementRequest pass with no command.
			boolean creationAllowed = true;
			EObject container = createRequest.getContainer();
			if (container == null) {
				creationAllowed = false;
			} else {
				EClass containerEClass = container.eClass();
				if (containerEClass == null
						|| (!UMLPackage.Literals.STRUCTURED_CLASSIFIER
								.isSuperTypeOf(containerEClass) && !UMLPackage.Literals.INSTANCE_SPECIFICATION
								.isSuperTypeOf(containerEClass))) {
					creationAllowed = false;
				}
			}
			if (!creationAllowed) {
				// An UnexecutableCommand carrying the warning stops the creation and shows the
				// feedback message.
				return new UnexecutableCommand(
						new Status(
								IStatus.WARNING,
								UMLTypePlugin.getPluginId(),
							UMLTypeMessages.PropertyAdvice__FEEDBACK__PartNoStructure));
			}
		}
		return null;
	}

	@Override
	protected ICommand getBeforeConfigureCommand(ConfigureRequest request) {
		boolean isComposite = getCompositeDefaultValue();
		// Get type for aggregation hint
		Object typeValue = request.getParameter("uml.property.type"); //$NON-NLS-1$
		// A Property given as the type acts as a template: its composite flag overrides the
		// subclass default, and its own type replaces the parameter. Example: a composite Property
		// typed Engine yields type Engine and composite aggregation even when the subclass default
		// is false.
		if (typeValue instanceof Type || typeValue instanceof Property) {
			Object type = typeValue;
			if (type instanceof Property) {
				isComposite = ((Property) type).isComposite();
				type = ((Property) type).getType();
			}
			request.setParameter("uml.property.type", type); //$NON-NLS-1$
		}
		// Set the aggregation, if not already set
		Object aggregationParameter = request
				.getParameter("uml.property.aggregation"); //$NON-NLS-1$
		// An aggregation the caller has already supplied overrides both the default and the
		// template property.
		if (aggregationParameter != null) {
			return null;
		}
		// Composite maps to COMPOSITE_LITERAL and anything else to NONE_LITERAL; SHARED is never
		// chosen here.
		AggregationKind aggregation = AggregationKind.NONE_LITERAL;
		if (isComposite) {
			aggregation = AggregationKind.COMPOSITE_LITERAL;
		}
		request.setParameter("uml.property.aggregation", //$NON-NLS-1$
				aggregation);
		// This step only rewrites request parameters and adds no command of its own.
		return null;
	}

	@Override
	protected ICommand getAfterConfigureCommand(final ConfigureRequest request) {
		return new ConfigureElementCommand(request) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				// The aggregation and type parameters read here are the ones the before-configure
				// step normalised for the same request.
				Property property = (Property) request.getElementToConfigure();
				// Set the aggregation if parameters have been set
				AggregationKind aggregation = (AggregationKind) request
						.getParameter("uml.property.aggregation"); //$NON-NLS-1$
				if (aggregation != null) {
					property.setAggregation(aggregation);
				}
				String partPrefix = getNamePrefix();
				Object typeValue = request.getParameter("uml.property.type"); //$NON-NLS-1$
				// When a Type is set and has a name, that name in lowercase UML style replaces
				// getNamePrefix as the autoname base, so a property typed Engine is named from
				// Engine.
				if (typeValue != null
						&& !"create.unspecified".equals(typeValue) && typeValue instanceof Type) { //$NON-NLS-1$
					Type type = (Type) typeValue;
					property.setType(type);
					if (type.getName() != null) {
						partPrefix = AutonameUtil
								.generateLowercaseUMLStyleName(type.getName());
					}
				}
				Object featureContents = property.eContainer().eGet(
						property.eContainmentFeature());
				// A single-valued containment feature gives a value that is not a List, so an
				// empty list is used and autonaming has no siblings to avoid.
				List<?> containmentList = featureContents instanceof List ? (List<?>) featureContents
						: new ArrayList<Object>();
				AutonameUtil.autoname(containmentList, property, partPrefix,
						true);
				return CommandResult.newOKCommandResult(property);
			}
		};
	}

	/**
	 * @return the default name prefix for a new property
	 */
	protected abstract String getNamePrefix();

	/**
	 * @return whether a new property is a composite by default
	 */
	protected abstract boolean getCompositeDefaultValue();
}
