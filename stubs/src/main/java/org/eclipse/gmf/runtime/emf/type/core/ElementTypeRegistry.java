/*
 * Stand-in for GMF runtime's ElementTypeRegistry: the registry of element types, filled on first use
 * from the elementTypes and elementTypeBindings extensions of Platform.getExtensionRegistry(). It
 * evaluates the specializations' enablement itself, through the propertyTesters extensions, since
 * the served expressions engine cannot resolve property testers outside OSGi.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.expressions.IPropertyTester;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;
import org.eclipse.gmf.runtime.standin.StandInHost;

/**
 * Answers element types by id, by EClass, by element and by edit-helper context, and the advice
 * that applies to an edit-helper context.
 */
public final class ElementTypeRegistry {

	private static final String ELEMENT_TYPES = "org.eclipse.gmf.runtime.emf.type.core.elementTypes"; //$NON-NLS-1$

	private static final String ELEMENT_TYPE_BINDINGS = "org.eclipse.gmf.runtime.emf.type.core.elementTypeBindings"; //$NON-NLS-1$

	private static final String PROPERTY_TESTERS = "org.eclipse.core.expressions.propertyTesters"; //$NON-NLS-1$

	/** The kind of the plain types, built without a factory. */
	private static final String DEFAULT_KIND = "org.eclipse.gmf.runtime.emf.type.core.IElementType"; //$NON-NLS-1$

	private static final ElementTypeRegistry INSTANCE = new ElementTypeRegistry();

	private boolean loaded;

	private final Map<String, IElementType> types = new LinkedHashMap<String, IElementType>();

	private final Map<EClass, List<IMetamodelType>> metamodelTypes = new HashMap<EClass, List<IMetamodelType>>();

	private final List<ISpecializationType> specializations = new ArrayList<ISpecializationType>();

	private final Map<IElementType, IConfigurationElement> enablements = new HashMap<IElementType, IConfigurationElement>();

	private final List<AdviceBinding> adviceBindings = new ArrayList<AdviceBinding>();

	/** Client context id to its bindings. */
	private final Map<String, ContextBinding> contextBindings = new HashMap<String, ContextBinding>();

	private final Map<String, IElementTypeFactory> factories = new HashMap<String, IElementTypeFactory>();

	private IConfigurationElement[] testers = new IConfigurationElement[0];

	private final Map<IConfigurationElement, IPropertyTester> testerInstances = new HashMap<IConfigurationElement, IPropertyTester>();

	private ElementTypeRegistry() {
		super();
	}

	/**
	 * @return the shared registry
	 */
	public static ElementTypeRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the type registered with the id, or null
	 */
	public IElementType getType(String id) {
		ensureLoaded();
		return types.get(id);
	}

	/**
	 * Answers the element type of an edit-helper context: an EObject, an IElementType (returned as
	 * is), an EditHelperContext, an EClass or an object adapting to one of them; null otherwise.
	 */
	public IElementType getElementType(Object context) {
		if (context instanceof EditHelperContext) {
			EditHelperContext helperContext = (EditHelperContext) context;
			if (helperContext.getElementType() != null) {
				return helperContext.getElementType();
			}
			return helperContext.getEObject() == null ? null
				: getElementType(helperContext.getEObject(), helperContext.getClientContext());
		}
		if (context instanceof IElementType) {
			return (IElementType) context;
		}
		if (context instanceof EClass) {
			return getElementType((EClass) context, null);
		}
		if (context instanceof EObject) {
			return getElementType((EObject) context, null);
		}
		if (context instanceof IAdaptable) {
			IElementType type = ((IAdaptable) context).getAdapter(IElementType.class);
			if (type != null) {
				return type;
			}
			EObject eObject = ((IAdaptable) context).getAdapter(EObject.class);
			return eObject == null ? null : getElementType(eObject, null);
		}
		return null;
	}

	/**
	 * @return the most specific type of the element (see getElementType(EObject, IClientContext))
	 */
	public IElementType getElementType(EObject eObject) {
		return getElementType(eObject, null);
	}

	/**
	 * Answers the most specific specialization whose enablement matches the element, else the
	 * metamodel type of its EClass or of the nearest registered supertype. Only types bound to the
	 * client context are considered (all types when it is null).
	 */
	public IElementType getElementType(EObject eObject, IClientContext clientContext) {
		ensureLoaded();
		EClass eClass = eObject.eClass();
		Map<EClass, Integer> distances = getDistances(eClass);
		IMetamodelType metamodelType = findMetamodelType(eClass, clientContext, distances);
		int limit = metamodelType == null || metamodelType.getEClass() == null ? Integer.MAX_VALUE
			: distanceOf(metamodelType.getEClass(), distances);
		ISpecializationType best = null;
		int bestDistance = 0;
		int bestDepth = 0;
		for (ISpecializationType type : specializations) {
			IConfigurationElement enablement = enablements.get(type);
			EClass typeClass = type.getEClass();
			if (enablement == null || typeClass == null || !isBound(type, clientContext)) {
				continue;
			}
			int distance = distanceOf(typeClass, distances);
			// only specializations of the metamodel type found, or of one as near
			if (distance == Integer.MAX_VALUE || distance > limit) {
				continue;
			}
			int depth = getDepth(type);
			if (best != null && (distance > bestDistance || distance == bestDistance && depth <= bestDepth)) {
				continue;
			}
			if (matches(enablement, eObject)) {
				best = type;
				bestDistance = distance;
				bestDepth = depth;
			}
		}
		return best != null ? best : metamodelType;
	}

	/**
	 * @return the metamodel type of the EClass or of its nearest registered supertype, or null
	 */
	public IElementType getElementType(EClass eClass) {
		return getElementType(eClass, null);
	}

	/**
	 * Answers the metamodel type of the EClass or of its nearest registered supertype, among the
	 * types bound to the client context (all types when it is null).
	 */
	public IElementType getElementType(EClass eClass, IClientContext clientContext) {
		ensureLoaded();
		return findMetamodelType(eClass, clientContext, getDistances(eClass));
	}

	/**
	 * @return the types bound to the client context, in registration order
	 */
	public IElementType[] getElementTypes(IClientContext clientContext) {
		List<IElementType> result = collect(clientContext, IElementType.class);
		return result.toArray(new IElementType[result.size()]);
	}

	/**
	 * @return the metamodel types bound to the client context, in registration order
	 */
	public IMetamodelType[] getMetamodelTypes(IClientContext clientContext) {
		List<IMetamodelType> result = collect(clientContext, IMetamodelType.class);
		return result.toArray(new IMetamodelType[result.size()]);
	}

	/**
	 * @return the specialization types bound to the client context, in registration order
	 */
	public ISpecializationType[] getSpecializationTypes(IClientContext clientContext) {
		List<ISpecializationType> result = collect(clientContext, ISpecializationType.class);
		return result.toArray(new ISpecializationType[result.size()]);
	}

	/**
	 * Answers the advice for an edit-helper context: for its element type, the advice declared by
	 * the type and its specialized types, the advice bound to the type, and the advice bound with
	 * inheritance "all" to its specialized types and metaclass supertypes; the most general first.
	 * Bound advice counts only if a binding of the client context lists it (any binding when the
	 * context has no client context), and, if its binding has an enablement, only for an element
	 * that the enablement matches.
	 */
	public IEditHelperAdvice[] getEditHelperAdvice(Object context) {
		IElementType type = getElementType(context);
		if (type == null) {
			return new IEditHelperAdvice[0];
		}
		IClientContext clientContext = context instanceof EditHelperContext ? ((EditHelperContext) context)
			.getClientContext() : null;
		EObject eObject = context instanceof EditHelperContext ? ((EditHelperContext) context).getEObject()
			: context instanceof EObject ? (EObject) context : null;
		List<IElementType> supers = new ArrayList<IElementType>();
		collectSupers(type, supers);
		List<IEditHelperAdvice> result = new ArrayList<IEditHelperAdvice>();
		for (IElementType next : supers) {
			for (AdviceBinding binding : adviceBindings) {
				if (binding.typeId.equals(next.getId()) && (next == type || binding.inheritAll)
					&& isBound(binding, clientContext)
					&& (binding.enablement == null || eObject != null && matches(binding.enablement, eObject))) {
					addAdvice(result, binding.getAdvice());
				}
			}
			if (next instanceof ISpecializationType) {
				addAdvice(result, ((ISpecializationType) next).getEditHelperAdvice());
			}
		}
		return result.toArray(new IEditHelperAdvice[result.size()]);
	}

	/**
	 * Reads the extensions, once the extension registry is there (the stand-in host is started if
	 * it is not).
	 */
	synchronized void ensureLoaded() {
		if (loaded) {
			return;
		}
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			StandInHost.start();
			registry = Platform.getExtensionRegistry();
			if (registry == null) {
				return;
			}
		}
		// set first: factories and types look types up while the registry is read
		loaded = true;
		load(registry);
	}

	private void load(IExtensionRegistry registry) {
		List<IConfigurationElement> metamodelElements = new ArrayList<IConfigurationElement>();
		List<IConfigurationElement> specializationElements = new ArrayList<IConfigurationElement>();
		Map<IConfigurationElement, EPackage> packages = new HashMap<IConfigurationElement, EPackage>();
		Map<String, IConfigurationElement> factoryElements = new HashMap<String, IConfigurationElement>();

		IConfigurationElement[] elements = registry.getConfigurationElementsFor(ELEMENT_TYPES);
		for (int i = 0; i < elements.length; i++) {
			read(elements[i], null, metamodelElements, specializationElements, packages, factoryElements);
		}

		for (IConfigurationElement element : metamodelElements) {
			EPackage ePackage = packages.get(element);
			String eClassName = element.getAttribute("eclass"); //$NON-NLS-1$
			EClassifier eClass = ePackage == null || eClassName == null ? null : ePackage.getEClassifier(eClassName);
			if (!(eClass instanceof EClass)) {
				throw new IllegalStateException("Unknown eclass " + eClassName + " of element type " //$NON-NLS-1$ //$NON-NLS-2$
					+ element.getAttribute("id")); //$NON-NLS-1$
			}
			ElementTypeDescriptor descriptor = new ElementTypeDescriptor(element, (EClass) eClass, null);
			IElementTypeFactory factory = getFactory(element, factoryElements);
			IMetamodelType type = factory == null ? new MetamodelType(descriptor)
				: factory.createMetamodelType(descriptor);
			register(type);
			List<IMetamodelType> list = metamodelTypes.get(type.getEClass());
			if (list == null) {
				list = new ArrayList<IMetamodelType>();
				metamodelTypes.put(type.getEClass(), list);
			}
			list.add(type);
		}

		// specializations after the types they specialize
		List<IConfigurationElement> pending = new ArrayList<IConfigurationElement>(specializationElements);
		boolean progress = true;
		while (!pending.isEmpty() && progress) {
			progress = false;
			for (int i = 0; i < pending.size(); i++) {
				IConfigurationElement element = pending.get(i);
				IConfigurationElement[] specializes = element.getChildren("specializes"); //$NON-NLS-1$
				IElementType[] specialized = new IElementType[specializes.length];
				boolean ready = true;
				for (int j = 0; j < specializes.length && ready; j++) {
					specialized[j] = types.get(specializes[j].getAttribute("id")); //$NON-NLS-1$
					ready = specialized[j] != null;
				}
				if (!ready) {
					continue;
				}
				ElementTypeDescriptor descriptor = new ElementTypeDescriptor(element, null, specialized);
				IElementTypeFactory factory = getFactory(element, factoryElements);
				ISpecializationType type = factory == null ? new SpecializationType(descriptor)
					: factory.createSpecializationType(descriptor);
				register(type);
				specializations.add(type);
				// Only the enablement child is read in this stub. GMF can also match a
				// specialization through a matcher child that names a matcher class.
				IConfigurationElement[] enablement = element.getChildren("enablement"); //$NON-NLS-1$
				if (enablement.length > 0) {
					enablements.put(type, enablement[0]);
				}
				pending.remove(i--);
				progress = true;
			}
		}
		if (!pending.isEmpty()) {
			throw new IllegalStateException("Specialized type not found for element type " //$NON-NLS-1$
				+ pending.get(0).getAttribute("id")); //$NON-NLS-1$
		}

		elements = registry.getConfigurationElementsFor(ELEMENT_TYPE_BINDINGS);
		for (int i = 0; i < elements.length; i++) {
			String name = elements[i].getName();
			if ("clientContext".equals(name)) { //$NON-NLS-1$
				getContextBinding(elements[i].getAttribute("id")); //$NON-NLS-1$
			} else if ("binding".equals(name)) { //$NON-NLS-1$
				ContextBinding binding = getContextBinding(elements[i].getAttribute("context")); //$NON-NLS-1$
				addRules(elements[i].getChildren("elementType"), binding.typeIds, binding.typePatterns); //$NON-NLS-1$
				addRules(elements[i].getChildren("advice"), binding.adviceIds, binding.advicePatterns); //$NON-NLS-1$
			}
		}

		testers = registry.getConfigurationElementsFor(PROPERTY_TESTERS);
	}

	private void read(IConfigurationElement element, EPackage ePackage, List<IConfigurationElement> metamodelElements,
			List<IConfigurationElement> specializationElements, Map<IConfigurationElement, EPackage> packages,
			Map<String, IConfigurationElement> factoryElements) {
		String name = element.getName();
		if ("elementTypeFactory".equals(name)) { //$NON-NLS-1$
			factoryElements.put(element.getAttribute("kind"), element); //$NON-NLS-1$
		} else if ("metamodel".equals(name)) { //$NON-NLS-1$
			EPackage metamodel = EPackage.Registry.INSTANCE.getEPackage(element.getAttribute("nsURI")); //$NON-NLS-1$
			IConfigurationElement[] children = element.getChildren();
			for (int i = 0; i < children.length; i++) {
				read(children[i], metamodel, metamodelElements, specializationElements, packages, factoryElements);
			}
		} else if ("metamodelType".equals(name)) { //$NON-NLS-1$
			metamodelElements.add(element);
			packages.put(element, ePackage);
		} else if ("specializationType".equals(name)) { //$NON-NLS-1$
			specializationElements.add(element);
		} else if ("adviceBinding".equals(name)) { //$NON-NLS-1$
			adviceBindings.add(new AdviceBinding(element));
		}
	}

	private IElementTypeFactory getFactory(IConfigurationElement element, Map<String, IConfigurationElement> factoryElements) {
		String kind = element.getAttribute("kind"); //$NON-NLS-1$
		if (kind == null || DEFAULT_KIND.equals(kind)) {
			return null;
		}
		IElementTypeFactory factory = factories.get(kind);
		if (factory == null) {
			IConfigurationElement factoryElement = factoryElements.get(kind);
			if (factoryElement == null) {
				throw new IllegalStateException("No elementTypeFactory of kind " + kind); //$NON-NLS-1$
			}
			try {
				factory = (IElementTypeFactory) factoryElement.createExecutableExtension("factory"); //$NON-NLS-1$
			} catch (CoreException e) {
				throw new IllegalStateException("Cannot create the elementTypeFactory of kind " + kind, e); //$NON-NLS-1$
			}
			factories.put(kind, factory);
		}
		return factory;
	}

	private void register(IElementType type) {
		if (types.containsKey(type.getId())) {
			throw new IllegalStateException("Element type registered twice: " + type.getId()); //$NON-NLS-1$
		}
		types.put(type.getId(), type);
	}

	private ContextBinding getContextBinding(String id) {
		ContextBinding binding = contextBindings.get(id);
		if (binding == null) {
			binding = new ContextBinding();
			contextBindings.put(id, binding);
			ClientContextManager.getInstance().declare(id);
		}
		return binding;
	}

	private static void addRules(IConfigurationElement[] elements, Set<String> ids, List<Pattern> patterns) {
		for (int i = 0; i < elements.length; i++) {
			String ref = elements[i].getAttribute("ref"); //$NON-NLS-1$
			String pattern = elements[i].getAttribute("pattern"); //$NON-NLS-1$
			if (ref != null) {
				ids.add(ref);
			}
			if (pattern != null) {
				patterns.add(Pattern.compile(pattern));
			}
		}
	}

	private <T> List<T> collect(IClientContext clientContext, Class<T> kind) {
		ensureLoaded();
		List<T> result = new ArrayList<T>();
		for (IElementType type : types.values()) {
			if (kind.isInstance(type) && isBound(type, clientContext)) {
				result.add(kind.cast(type));
			}
		}
		return result;
	}

	/**
	 * Whether the type is bound to the client context; every type counts when it is null.
	 */
	private boolean isBound(IElementType type, IClientContext clientContext) {
		if (clientContext == null) {
			return true;
		}
		ContextBinding binding = contextBindings.get(clientContext.getId());
		return binding != null && ContextBinding.lists(type.getId(), binding.typeIds, binding.typePatterns);
	}

	/**
	 * Whether a binding of the client context (of any context when it is null) lists the advice.
	 */
	private boolean isBound(AdviceBinding advice, IClientContext clientContext) {
		if (clientContext != null) {
			ContextBinding binding = contextBindings.get(clientContext.getId());
			return binding != null && ContextBinding.lists(advice.id, binding.adviceIds, binding.advicePatterns);
		}
		for (ContextBinding binding : contextBindings.values()) {
			if (ContextBinding.lists(advice.id, binding.adviceIds, binding.advicePatterns)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The nearest registered metamodel type, searching the EClass and then its supertypes level by
	 * level; the type of EObject, if registered, stands for the root of every EClass.
	 */
	private IMetamodelType findMetamodelType(EClass eClass, IClientContext clientContext, Map<EClass, Integer> distances) {
		IMetamodelType result = null;
		int best = Integer.MAX_VALUE;
		for (Map.Entry<EClass, Integer> entry : distances.entrySet()) {
			if (entry.getValue().intValue() >= best) {
				continue;
			}
			IMetamodelType type = getMetamodelType(entry.getKey(), clientContext);
			if (type != null) {
				result = type;
				best = entry.getValue().intValue();
			}
		}
		if (result == null) {
			result = getMetamodelType(EcorePackage.Literals.EOBJECT, clientContext);
		}
		return result;
	}

	private IMetamodelType getMetamodelType(EClass eClass, IClientContext clientContext) {
		List<IMetamodelType> list = metamodelTypes.get(eClass);
		if (list != null) {
			for (IMetamodelType type : list) {
				if (isBound(type, clientContext)) {
					return type;
				}
			}
		}
		return null;
	}

	/**
	 * The EClass and its supertypes, each with its level (0 for the EClass itself), in breadth-first
	 * order.
	 */
	private static Map<EClass, Integer> getDistances(EClass eClass) {
		Map<EClass, Integer> result = new LinkedHashMap<EClass, Integer>();
		List<EClass> level = new ArrayList<EClass>();
		level.add(eClass);
		int distance = 0;
		while (!level.isEmpty()) {
			List<EClass> next = new ArrayList<EClass>();
			for (EClass each : level) {
				if (!result.containsKey(each)) {
					result.put(each, Integer.valueOf(distance));
					next.addAll(each.getESuperTypes());
				}
			}
			level = next;
			distance++;
		}
		return result;
	}

	private static int distanceOf(EClass eClass, Map<EClass, Integer> distances) {
		Integer distance = distances.get(eClass);
		if (distance != null) {
			return distance.intValue();
		}
		// only EObject is not listed among the supertypes
		return eClass == EcorePackage.Literals.EOBJECT ? distances.size() : Integer.MAX_VALUE;
	}

	/**
	 * The length of the longest specialization chain above the type.
	 */
	private static int getDepth(IElementType type) {
		int depth = 0;
		if (type instanceof ISpecializationType) {
			IElementType[] specialized = ((ISpecializationType) type).getSpecializedTypes();
			for (int i = 0; i < specialized.length; i++) {
				depth = Math.max(depth, getDepth(specialized[i]) + 1);
			}
		}
		return depth;
	}

	/**
	 * Adds the supertypes of the type (the specialized types, and the metamodel types of the EClass
	 * supertypes, EObject, the root of every EClass, first), the most general first, then the type
	 * itself.
	 */
	private void collectSupers(IElementType type, List<IElementType> result) {
		if (type instanceof ISpecializationType) {
			IElementType[] specialized = ((ISpecializationType) type).getSpecializedTypes();
			for (int i = 0; i < specialized.length; i++) {
				collectSupers(specialized[i], result);
			}
		} else if (type.getEClass() != null) {
			ensureLoaded();
			List<EClass> superTypes = new ArrayList<EClass>(type.getEClass().getEAllSuperTypes());
			superTypes.add(0, EcorePackage.Literals.EOBJECT);
			for (EClass superType : superTypes) {
				List<IMetamodelType> list = metamodelTypes.get(superType);
				if (list != null) {
					for (IMetamodelType each : list) {
						if (!result.contains(each)) {
							result.add(each);
						}
					}
				}
			}
		}
		if (!result.contains(type)) {
			result.add(type);
		}
	}

	private static void addAdvice(List<IEditHelperAdvice> result, IEditHelperAdvice advice) {
		if (advice != null && !result.contains(advice)) {
			result.add(advice);
		}
	}

	// enablement

	/**
	 * Evaluates an enablement (an "and" of its children) on the element. A tester that fails counts
	 * as no match.
	 */
	private boolean matches(IConfigurationElement enablement, Object receiver) {
		try {
			return evaluateAll(enablement.getChildren(), receiver, true);
		} catch (RuntimeException e) {
			return false;
		}
	}

	private boolean evaluateAll(IConfigurationElement[] children, Object receiver, boolean and) {
		for (int i = 0; i < children.length; i++) {
			if (evaluate(children[i], receiver) != and) {
				return !and;
			}
		}
		return and;
	}

	private boolean evaluate(IConfigurationElement element, Object receiver) {
		String name = element.getName();
		if ("and".equals(name)) { //$NON-NLS-1$
			return evaluateAll(element.getChildren(), receiver, true);
		}
		if ("or".equals(name)) { //$NON-NLS-1$
			return evaluateAll(element.getChildren(), receiver, false);
		}
		if ("not".equals(name)) { //$NON-NLS-1$
			return !evaluateAll(element.getChildren(), receiver, true);
		}
		if ("instanceof".equals(name)) { //$NON-NLS-1$
			return isInstance(receiver, element.getAttribute("value")); //$NON-NLS-1$
		}
		if ("test".equals(name)) { //$NON-NLS-1$
			return test(receiver, element.getAttribute("property"), element.getAttribute("value")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Eclipse expressions also define elements such as with, adapt, iterate, equals, count,
		// resolve and systemTest. This stub evaluates none of them, and this exception makes
		// matches() answer false.
		throw new IllegalStateException("Unsupported enablement element: " + name); //$NON-NLS-1$
	}

	/**
	 * Finds the tester of NAMESPACE.NAME declared for the receiver's type and calls it with the
	 * value converted as Eclipse expressions do.
	 */
	private boolean test(Object receiver, String property, String value) {
		int dot = property.lastIndexOf('.');
		String namespace = property.substring(0, dot);
		String name = property.substring(dot + 1);
		for (int i = 0; i < testers.length; i++) {
			IConfigurationElement tester = testers[i];
			if (namespace.equals(tester.getAttribute("namespace")) //$NON-NLS-1$
				&& isListed(name, tester.getAttribute("properties")) //$NON-NLS-1$
				&& isInstance(receiver, tester.getAttribute("type"))) { //$NON-NLS-1$
				// This stub ignores the test element's args attribute and always passes an empty
				// array. Eclipse expressions pass the parsed args to the tester.
				return getTester(tester).test(receiver, name, new Object[0], convert(value));
			}
		}
		// When no tester declares the property for the receiver's type, this stub answers false.
		// Eclipse expressions report an error instead.
		return false;
	}

	private synchronized IPropertyTester getTester(IConfigurationElement element) {
		IPropertyTester tester = testerInstances.get(element);
		if (tester == null) {
			try {
				tester = (IPropertyTester) element.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				throw new IllegalStateException("Cannot create the property tester " + element.getAttribute("id"), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			testerInstances.put(element, tester);
		}
		return tester;
	}

	private static boolean isListed(String name, String list) {
		if (list != null) {
			String[] names = list.split(","); //$NON-NLS-1$
			for (int i = 0; i < names.length; i++) {
				if (names[i].trim().equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Converts a value as Eclipse expressions do: "true"/"false" to Boolean, an integer to
	 * Integer, a quoted string to the string, anything else stays the String.
	 */
	private static Object convert(String value) {
		if (value == null) {
			return null;
		}
		if ("true".equals(value) || "false".equals(value)) { //$NON-NLS-1$ //$NON-NLS-2$
			return Boolean.valueOf(value);
		}
		if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
			return value.substring(1, value.length() - 1);
		}
		// A number with a decimal point stays a String here. Eclipse expressions convert it to a
		// Float.
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/**
	 * Whether the object's class, a superclass or an implemented interface has the name; a
	 * missing name accepts any object.
	 */
	private static boolean isInstance(Object object, String typeName) {
		if (typeName == null) {
			return true;
		}
		if (object == null) {
			return false;
		}
		Set<Class<?>> seen = new HashSet<Class<?>>();
		List<Class<?>> queue = new ArrayList<Class<?>>();
		queue.add(object.getClass());
		while (!queue.isEmpty()) {
			Class<?> next = queue.remove(0);
			if (next == null || !seen.add(next)) {
				continue;
			}
			if (next.getName().equals(typeName)) {
				return true;
			}
			queue.add(next.getSuperclass());
			Class<?>[] interfaces = next.getInterfaces();
			for (int i = 0; i < interfaces.length; i++) {
				queue.add(interfaces[i]);
			}
		}
		return false;
	}

	/**
	 * An adviceBinding registration; the advice is created on first use.
	 */
	private static final class AdviceBinding {

		final String id;

		final String typeId;

		final boolean inheritAll;

		/** The binding's enablement, or null: advice with one applies only to elements it matches. */
		final IConfigurationElement enablement;

		private final IConfigurationElement element;

		private IEditHelperAdvice advice;

		AdviceBinding(IConfigurationElement element) {
			this.element = element;
			this.id = element.getAttribute("id"); //$NON-NLS-1$
			this.typeId = element.getAttribute("typeId"); //$NON-NLS-1$
			this.inheritAll = "all".equals(element.getAttribute("inheritance")); //$NON-NLS-1$ //$NON-NLS-2$
			IConfigurationElement[] children = element.getChildren("enablement"); //$NON-NLS-1$
			this.enablement = children.length > 0 ? children[0] : null;
		}

		synchronized IEditHelperAdvice getAdvice() {
			if (advice == null) {
				try {
					advice = (IEditHelperAdvice) element.createExecutableExtension("class"); //$NON-NLS-1$
				} catch (CoreException e) {
					throw new IllegalStateException("Cannot create the advice of binding " + id, e); //$NON-NLS-1$
				}
			}
			return advice;
		}
	}

	/**
	 * What the bindings of one client context list: type ids and patterns, advice ids and patterns.
	 */
	private static final class ContextBinding {

		final Set<String> typeIds = new HashSet<String>();

		final List<Pattern> typePatterns = new ArrayList<Pattern>();

		final Set<String> adviceIds = new HashSet<String>();

		final List<Pattern> advicePatterns = new ArrayList<Pattern>();

		static boolean lists(String id, Set<String> ids, List<Pattern> patterns) {
			if (id == null) {
				return false;
			}
			if (ids.contains(id)) {
				return true;
			}
			for (Pattern pattern : patterns) {
				if (pattern.matcher(id).matches()) {
					return true;
				}
			}
			return false;
		}
	}
}
