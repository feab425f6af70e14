package com.ibm.xtools.uml.type.example;

import com.ibm.xtools.uml.type.UMLElementFactory;
import com.ibm.xtools.uml.type.UMLElementTypes;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.standin.StandInHost;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * The start: does the host's part (starts the stand-in registry, makes the editing domain and a
 * .uml resource holding the root model), then creates a small class model through the plug-in's
 * UMLElementFactory, saves the resource and prints the saved file.
 */
public class CreateClassModel {

	public static void main(String[] args) throws Exception {
		// With no argument the model is written to target/example.uml, relative to the working
		// directory.
		File file = new File(args.length > 0 ? args[0] : "target/example.uml"); //$NON-NLS-1$
		// The absolute path gives one file URI that both the save and the read below resolve to
		// the same file.
		Model model = createModelResource(URI.createFileURI(file.getAbsolutePath()), "Example"); //$NON-NLS-1$

		EObject pkg = create(model, UMLElementTypes.PACKAGE);
		// Two classes, each with one attribute and one operation that holds one parameter.
		for (int i = 0; i < 2; i++) {
			EObject clazz = create(pkg, UMLElementTypes.CLASS);
			create(clazz, UMLElementTypes.ATTRIBUTE);
			// The operation is created first because it is the container the parameter is created
			// in.
			create(create(clazz, UMLElementTypes.OPERATION), UMLElementTypes.PARAMETER);
		}
		create(pkg, UMLElementTypes.INTERFACE);
		EObject enumeration = create(pkg, UMLElementTypes.ENUMERATION);
		create(enumeration, UMLElementTypes.ENUMERATION_LITERAL);
		create(enumeration, UMLElementTypes.ENUMERATION_LITERAL);

		// Nothing created above reaches the file before this save; null options take the
		// resource's defaults.
		model.eResource().save(null);
		// Reads back the bytes just saved, decoded as UTF-8.
		System.out.println(new String(Files.readAllBytes(file.toPath()), "UTF-8")); //$NON-NLS-1$
	}

	/**
	 * The host's part: the stand-in registry, the shared editing domain and a .uml resource in its
	 * resource set, holding a root model (a model is a root and is not created by an edit helper).
	 */
	public static Model createModelResource(URI uri, String modelName) {
		StandInHost.start();
		ResourceSet resourceSet = MEditingDomain.getInstance().getResourceSet();
		resourceSet.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
			.put(UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
		Resource resource = resourceSet.createResource(uri);
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(modelName);
		resource.getContents().add(model);
		return model;
	}

	/**
	 * Any failed creation stops the run, so a later call is never handed a null container.
	 */
	private static EObject create(EObject container, IElementType type) {
		EObject element = UMLElementFactory.createElement(container, type, null);
		if (element == null) {
			throw new IllegalStateException("Could not create " + type.getId() + " in " + container); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return element;
	}
}
