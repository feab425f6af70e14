package com.ibm.xtools.uml.type.internal.edithelpers.common;

import com.ibm.xtools.rmp.core.internal.util.RMPCoreUtil;
import com.ibm.xtools.uml.msl.internal.util.UMLOpaqueExpressionUtil;
import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.util.PrimitiveTypeUtil;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyDependentsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.LiteralNull;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * EditHelper for the <em>Parameter</em> element.
 * 
 * Also deletes the activity parameter node of a parameter if the parameter is
 * removed. Sets the value on the default value. Inherits common edit helper
 * advice from ElementEditHelper, see that class for details of the
 * capabilities provided by that base class.
 */
public class ParameterEditHelper
		extends ElementEditHelper {

	/**
	 * Deletes the parameter node of the activity parameter nodes also
	 * if a parameter is removed
	 */
	protected ICommand getDestroyDependentsCommand(
			DestroyDependentsRequest req) {
		EObject eObj = req.getElementToDestroy();
		if(eObj != null) {
			// The request is assumed to target a Parameter; any other element type would fail this
			// cast.
			Parameter param = (Parameter)eObj;
			ActivityParameterNode apn = findActivityParameterNode(param);
			if(apn != null) {
				// Only the first activity parameter node bound to this parameter is added as a
				// dependent; the search stops at the first match.
				return req.getDestroyDependentsCommand(Collections
						.singletonList((Object) apn));
			}
		}
		// Base dependents are still collected when no node is found, but not when one is returned
		// above.
		return super.getDestroyDependentsCommand(req);
	}

	private ActivityParameterNode findActivityParameterNode(Parameter param) {
		ActivityParameterNode activityParamNode = null;
		Element element = param.getOwner();
		// Only parameters owned directly by an Activity can have activity parameter nodes found
		// here; for any other owner the result is null.
		if(element instanceof Activity) {
			Activity activity = (Activity)element;
			EList nodes = activity.getNodes();
			Iterator iter = nodes.iterator();
			while(iter.hasNext()) {
				Object obj = iter.next();
				if(obj instanceof ActivityParameterNode) {
					activityParamNode = (ActivityParameterNode)obj;
					Parameter parameter = activityParamNode.getParameter();
					// Nodes that have no parameter are skipped rather than compared.
					if(parameter!=null && parameter.equals(param))
						return activityParamNode;
				}
			}
		}
		return null;
	}

	/**
	 * Determines if the default value can be set with supplied. Assumed
	 * newValue is Enumeration Literal Instance Specification, String or Value
	 * Specification
	 * 
	 * @param parameter the parameter whose default value is set
	 * @param newValue default value to be
	 * @return true if can be default value, false otherwise
	 */
	private boolean canSetDefaultValue(Parameter parameter, Object newValue){
	
		// you can always set a default value to null
		if (newValue == null) 
			return true;
		
		// Any string is accepted here; it is converted, or wrapped in an opaque expression, when
		// the command runs.
		if (newValue instanceof String) 
			return true;
		
		Type parameterType = parameter.getType();
		
		// if there is no type try limited alternatives
		if (parameter.getType() == null) {
		
			// With no type on the parameter, any value or instance specification is accepted, and
			// the type is inferred after the set.
			if (!(newValue instanceof ValueSpecification) && !(newValue instanceof InstanceSpecification))
				return false;
			else
				return true;
		}
		
		// check for enumeration
		if (newValue instanceof EnumerationLiteral) 
			return ((EnumerationLiteral)newValue).getEnumeration().equals(
						parameterType);
	
		// check for another instance specification	
		if (newValue instanceof InstanceSpecification) {
			// An instance specification with at least one classifier is accepted whatever its
			// classifiers are; one with none falls through to the checks below.
			InstanceSpecification spec = (InstanceSpecification)newValue;
			Iterator classifiers = spec.getClassifiers().iterator();
			if (classifiers.hasNext()) 
				return true;
		}
	
		// Check for null literal.
		if (newValue instanceof LiteralNull) 
			return !PrimitiveTypeUtil.isPrimitiveBoolean(parameterType) && 
				   !PrimitiveTypeUtil.isPrimitiveInteger(parameterType) &&
				   !PrimitiveTypeUtil.isPrimitiveUnlimitedNatural(parameterType);
				   
		
		// Other value specifications must have exactly the parameter's type; an untyped
		// specification is rejected here.
		if (newValue instanceof ValueSpecification) 
			return parameterType.equals(((ValueSpecification) newValue).getType());
		
		return false;
	}
	
	/**
	 * Sets the default value for the parameter associated with this edit helper.
	 * 
	 * @param req
	 *            The request for a SetValue operation on the Parameter associated
	 *            with this edit helper.
	 * @return The command for setting the value for the parameter.
	 */
	protected ICommand getSetCommand(SetRequest req) {
		// Only default value changes are handled specially; every other feature goes to the base
		// helper.
		if (req.getFeature() == UMLPackage.Literals.PARAMETER__DEFAULT_VALUE) {
			return setDefaultValueCommand(req);
		}
		return super.getSetCommand(req);
	}
	
	private ICommand setDefaultValueCommand(SetRequest req) {
	
		final Parameter parameter = (Parameter) req.getElementToEdit();
		// Rejected values give an unexecutable command up front, and canExecute repeats the check
		// at execution time.
		if (!canSetDefaultValue(parameter, req.getValue()))
			return RMPCoreUtil.getUnexecutableCommand();
		
		return new SetValueCommand(req) {
	
			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, 
														IAdaptable info
														) throws ExecutionException {
	
				Object value = req.getValue();
	
				// A bare instance specification is wrapped in a new InstanceValue created as the
				// default value, because the feature holds value specifications.
				if (value != null && value instanceof InstanceSpecification) {
	
					// make instance spec value
					InstanceValue instanceValue = (InstanceValue) 
						UMLElementFactory.createElement(parameter,	UMLElementTypes.INSTANCE_VALUE, 
								UMLPackage.Literals.PARAMETER__DEFAULT_VALUE,
								progressMonitor);
	
					// Creation or the instance reference can fail; the command then cancels
					// instead of storing a partial value.
					if (instanceValue == null) 
						return CommandResult.newCancelledCommandResult();
					
					boolean wasSet = UMLElementFactory.setValue(instanceValue, value,
							UMLPackage.Literals.INSTANCE_VALUE__INSTANCE, 
							null, progressMonitor);
					
					if (!wasSet)
						return CommandResult.newCancelledCommandResult();
					
					value = instanceValue;
				}
	
				ValueSpecification valueSpecification = null;
				
				if (value instanceof ValueSpecification) {
	
					valueSpecification = (ValueSpecification) value;
					
				} else if (value instanceof String) {
	
					// The string comes from the request again, because value is reassigned only
					// for instance specifications.
					String stringValue = (String) req.getValue();
					valueSpecification = PrimitiveTypeUtil.stringToValueSpecification(
							stringValue, parameter);
	
					if (valueSpecification == null) {					
						// Generate an opaque expression with any missing information
						valueSpecification = parameter.getDefaultValue();
						
						// An existing opaque expression is reused so that only its first body
						// changes, for example from "x" to "y".
						if (valueSpecification instanceof OpaqueExpression) {								
							UMLOpaqueExpressionUtil.setFirstBody(
									(OpaqueExpression) valueSpecification,
									stringValue);
						} else {
							// The empty name is what this call passes for the new opaque
							// expression; its body is set just below.
							valueSpecification = parameter.createDefaultValue(
									"", //$NON-NLS-1$
									null,
									UMLPackage.Literals.OPAQUE_EXPRESSION);
							
							UMLOpaqueExpressionUtil.setFirstBody(
								(OpaqueExpression) valueSpecification, stringValue);
						}				
					}
				}
	
				// A null value clears the default value.
				parameter.setDefaultValue(valueSpecification);
	
				// if there is no parameter type then infer it from the default value
				if (parameter.getType() == null && valueSpecification != null)
					parameter.setType(valueSpecification.getType());
				
				// The result carries the stored specification, which may differ from the requested
				// value.
				return CommandResult.newOKCommandResult(valueSpecification);
			}
			
	
			public boolean canExecute() {
				return canSetDefaultValue(parameter, req.getValue());
			}
		};
	}
	
}
