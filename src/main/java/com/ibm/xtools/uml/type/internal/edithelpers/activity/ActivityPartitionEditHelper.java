/*
 * Decides where activity partitions are created and how they are named. The constructor sends
 * partitions created inside a partition to its subpartitions. The edit-context command looks for
 * an Activity or ActivityPartition around the requested container and uses it. When neither
 * exists, it returns a command that creates a new Activity under the container at execution time
 * and makes that activity the context. The configure command then autonames each new partition
 * among the siblings held in its containment feature.
 */
package com.ibm.xtools.uml.type.internal.edithelpers.activity;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;
import com.ibm.xtools.uml.type.internal.edithelpers.common.ElementEditHelper;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.AutonameUtil;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectContainmentUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.GetEditContextCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Allows new ActivityPartitions to be created in Activities when an Activity
 * cannot be found as the potential container in the Model tree. A nested
 * partition can be created within any ActivityPartition or another Activity.
 */
public class ActivityPartitionEditHelper
		extends ElementEditHelper {

	public ActivityPartitionEditHelper() {
		// A partition created inside another partition lands in that partition's subpartition list
		// rather than some other feature.
		getDefaultContainmentFeatures().put(UMLPackage.Literals.ACTIVITY_PARTITION, UMLPackage.Literals.ACTIVITY_PARTITION__SUBPARTITION);
	}

	protected ICommand getEditContextCommand(GetEditContextRequest req) {
		GetEditContextCommand result = null;
		IEditCommandRequest editRequest = req.getEditCommandRequest();

		if (editRequest instanceof CreateElementRequest) {
			final CreateElementRequest createRequest = (CreateElementRequest) editRequest;
			EObject container = createRequest.getContainer();
			// Either an Activity or a partition is an acceptable owner, so a nested partition
			// stays inside the nearest partition or activity that already holds the container.
			EObject owner = EObjectContainmentUtil.findContainerOfAnySubtypes(container,
				new EClass[] {
						UMLPackage.Literals.ACTIVITY, UMLPackage.Literals.ACTIVITY_PARTITION
					});

			if (owner != null) {
				result = new GetEditContextCommand(req);
				result.setEditContext(owner);
			} else {
				// When no owner exists, the Activity is created only when this command runs, under
				// the original container. A null result from the factory leaves the context null
				// and reports the command as cancelled.
				result = new GetEditContextCommand(req) {

					protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
							throws ExecutionException {
						Activity activity = (Activity) UMLElementFactory.createElement(createRequest.getContainer(), UMLElementTypes.ACTIVITY,
							progressMonitor);
						setEditContext(activity);
						return (activity == null) ? CommandResult.newCancelledCommandResult() : CommandResult.newOKCommandResult(activity);
					}
				};
				// Before execution there is no activity instance, so the edit context is set to
				// the Activity element type.
				result.setEditContext(UMLElementTypes.ACTIVITY);
			}
		}
		// Requests other than element creation get no command: result stays null.
		return result;
	}

	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				ActivityPartition partition = (ActivityPartition) req.getElementToConfigure();
				// The siblings are whatever list holds the partition, for example the activity's
				// partitions or a parent partition's subpartitions.
				Object featureValue = partition.eContainer().eGet(partition.eContainmentFeature());
				// If the containing feature is single-valued, an empty list is passed, so
				// autonaming sees no siblings to compare against.
				final List containmentList = (featureValue instanceof List) ? (List) featureValue : Collections.EMPTY_LIST;
				AutonameUtil.autoname(containmentList, partition, UMLTypeMessages.Partition, true);
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
