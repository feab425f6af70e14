/*
 * Checks deployment modelling through UMLElementFactory and DeploymentUtil on a model that holds a
 * node and an artifact made in setUp. Relationships are created with createRelationship, and the
 * tests read back location, deployed artifacts, suppliers and manifestations. The feedback helper
 * drives the refused cases: it expects a non-executable edit command and a null relationship, and
 * hands back the status message so each test can compare it with a UMLTypeMessages constant.
 */
package com.ibm.xtools.uml.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.uml.type.example.CreateClassModel;
import com.ibm.xtools.uml.type.internal.l10n.UMLTypeMessages;
import com.ibm.xtools.uml.type.internal.util.DeploymentUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Deployment;
import org.eclipse.uml2.uml.DeploymentSpecification;
import org.eclipse.uml2.uml.Device;
import org.eclipse.uml2.uml.ExecutionEnvironment;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Manifestation;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Package;
import org.junit.Before;
import org.junit.Test;

/**
 * Deployment jobs: nodes, devices and execution environments, artifacts and deployment
 * specifications, deployments whose ends DeploymentUtil orders, manifestations, the replacement of
 * a deployment end, and the refusals of the deployment and manifestation helpers.
 */
public class DeploymentTest {

	/**
	 * Post-incremented in setUp, so successive tests use deployment0.uml, deployment1.uml and so
	 * on, and no two tests share a resource URI.
	 */
	private static int models;

	private Package pkg;

	/**
	 * Created in setUp before the artifact, so these two are the first two packaged elements, an
	 * order the nesting test relies on.
	 */
	private Node node;

	private Artifact artifact;

	@Before
	public void setUp() {
		Model model = CreateClassModel.createModelResource(URI.createURI("memory:/deployment" + models++ + ".uml"), "M"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pkg = (Package) UMLElementFactory.createElement(model, UMLElementTypes.PACKAGE, null);
		node = (Node) create(pkg, UMLElementTypes.NODE);
		artifact = (Artifact) create(pkg, UMLElementTypes.ARTIFACT);
	}

	private static EObject create(EObject container, IElementType type) {
		return UMLElementFactory.createElement(container, type, null);
	}

	/**
	 * Builds the relationship request with the source also as its container and asks for the edit
	 * command through a GetEditContextRequest. Both the command and a direct createRelationship
	 * must refuse, and the refusal text is read from the command result's status.
	 */
	private static String feedback(EObject source, EObject target, IElementType type) {
		CreateRelationshipRequest request = new CreateRelationshipRequest(source, source, target, type, null);
		ICommand command = UMLElementFactory.getEditElementCommand(new GetEditContextRequest(MEditingDomain
			.getInstance(), request, type));
		assertFalse(command.canExecute());
		assertNull(UMLElementFactory.createRelationship(source, type, source, target, null));
		return command.getCommandResult().getStatus().getMessage();
	}

	private InstanceSpecification instance(Classifier classifier) {
		// The classifier reaches the instance specification through this request parameter key;
		// the map is raw, as the factory signature takes it.
		Map params = new HashMap();
		params.put("uml.instanceSpecification.classifier", classifier); //$NON-NLS-1$
		return (InstanceSpecification) UMLElementFactory.createElement(pkg, UMLElementTypes.INSTANCE_SPECIFICATION,
			params, null);
	}

	@Test
	public void nodesAndArtifactsNestInTheirOwners() {
		Device device = (Device) create(pkg, UMLElementTypes.DEVICE);
		ExecutionEnvironment environment = (ExecutionEnvironment) create(node, UMLElementTypes.EXECUTION_ENVIRONMENT);
		Node inner = (Node) create(node, UMLElementTypes.NODE);
		DeploymentSpecification specification = (DeploymentSpecification) create(pkg,
			UMLElementTypes.DEPLOYMENT_SPECIFICATION);
		Artifact nested = (Artifact) create(artifact, UMLElementTypes.ARTIFACT);

		// Node and artifact come from setUp, followed by the device and the specification; the
		// environment, inner node and nested artifact sit inside their owners, so none of them
		// appears here.
		assertEquals(Arrays.asList(node, artifact, device, specification), pkg.getPackagedElements());
		// The execution environment counts as a nested node and is listed before the inner node,
		// following creation order.
		assertEquals(Arrays.asList(environment, inner), node.getNestedNodes());
		assertTrue(artifact.getNestedArtifacts().contains(nested));
	}

	@Test
	public void deploymentEndsAreOrderedArtifactFirstForClassifiersAndInstances() {
		// The node is passed as source and the artifact as target, yet the node becomes the
		// location and the artifact the deployed element, so the ends are sorted by kind rather
		// than by argument order.
		Deployment deployment = (Deployment) UMLElementFactory.createRelationship(pkg, UMLElementTypes.DEPLOYMENT,
			node, artifact, null);
		assertSame(node, deployment.getLocation());
		assertTrue(node.getDeployments().contains(deployment));
		assertEquals(Arrays.asList(artifact), deployment.getDeployedArtifacts());

		InstanceSpecification artifactInstance = instance(artifact);
		InstanceSpecification nodeInstance = instance(node);
		// Given (node instance, artifact instance), calculateDeploymentEnds returns [artifact
		// instance, node instance], putting the artifact end first.
		assertEquals(Arrays.asList(artifactInstance, nodeInstance), DeploymentUtil.calculateDeploymentEnds(
			nodeInstance, artifactInstance));
		// This time the artifact instance is the source; the result is the same, with the node
		// instance as location.
		deployment = (Deployment) UMLElementFactory.createRelationship(pkg, UMLElementTypes.DEPLOYMENT,
			artifactInstance, nodeInstance, null);
		assertSame(nodeInstance, deployment.getLocation());
		assertEquals(Arrays.asList(artifactInstance), deployment.getDeployedArtifacts());
	}

	@Test
	public void manifestationFromAnArtifactToAComponent() {
		Component component = (Component) create(pkg, UMLElementTypes.COMPONENT);
		// The artifact is the client and owns the manifestation, while the component is both
		// supplier and utilized element.
		Manifestation manifestation = (Manifestation) UMLElementFactory.createRelationship(pkg,
			UMLElementTypes.MANIFESTATION, artifact, component, null);
		assertTrue(artifact.getManifestations().contains(manifestation));
		assertSame(component, manifestation.getUtilizedElement());
		assertEquals(Arrays.asList(artifact), manifestation.getClients());
	}

	/**
	 * The timeout fails the test if any of the replacement calls runs longer than ten seconds.
	 */
	@Test(timeout = 10000)
	public void replacingEitherEndOfADeployment() {
		Deployment deployment = (Deployment) UMLElementFactory.createRelationship(pkg, UMLElementTypes.DEPLOYMENT,
			artifact, node, null);
		Artifact other = (Artifact) create(pkg, UMLElementTypes.ARTIFACT);
		// Arguments are the deployment, the new end, then the end it replaces; the artifact is
		// swapped for the other artifact in suppliers and deployed artifacts alike.
		DeploymentUtil.replaceDeplymentEnd(deployment, other, artifact);
		assertEquals(Arrays.asList(other), deployment.getSuppliers());
		assertEquals(Arrays.asList(other), deployment.getDeployedArtifacts());

		Node server = (Node) create(pkg, UMLElementTypes.NODE);
		// Replacing the location also moves the deployment from the old node's deployments list to
		// the new node's.
		DeploymentUtil.replaceDeplymentEnd(deployment, server, node);
		assertSame(server, deployment.getLocation());
		assertTrue(server.getDeployments().contains(deployment));
		assertTrue(node.getDeployments().isEmpty());

		// the new end is already the first of two deployed artifacts
		deployment.getDeployedArtifacts().add(artifact);
		// Deployed artifacts are now [other, artifact]; replacing artifact with other must leave
		// other only once in the suppliers.
		DeploymentUtil.replaceDeplymentEnd(deployment, other, artifact);
		assertEquals(Arrays.asList(other), deployment.getSuppliers());
	}

	@Test
	public void deploymentAndManifestationRefusals() {
		Class clazz = (Class) create(pkg, UMLElementTypes.CLASS);
		Node other = (Node) create(pkg, UMLElementTypes.NODE);
		// Each case pairs a bad end with its message: a class as deployment source, a class as
		// deployment target, two nodes with no artifact end, and a class as manifestation source.
		assertEquals(UMLTypeMessages.DeploymentEditHelper__FEEDBACK__Source_NotValid, feedback(clazz, node,
			UMLElementTypes.DEPLOYMENT));
		assertEquals(UMLTypeMessages.DeploymentEditHelper__FEEDBACK__Target_NotValid, feedback(artifact, clazz,
			UMLElementTypes.DEPLOYMENT));
		assertEquals(UMLTypeMessages.DeploymentEditHelper__FEEDBACK__No_DeploymentEnd, feedback(node, other,
			UMLElementTypes.DEPLOYMENT));
		assertEquals(UMLTypeMessages.ManifestationEditHelper__FEEDBACK__Source_Not_Artifact, feedback(clazz,
			artifact, UMLElementTypes.MANIFESTATION));
	}
}
