/*
 * Stand-in for GMF runtime's org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain: the one
 * shared editing domain that holds the models. EMF transaction cannot make its own editing
 * domain without a running OSGi framework, so this is a plain EMF editing domain that
 * implements the TransactionalEditingDomain interface and registers itself so that
 * TransactionUtil.getEditingDomain(eObject) finds it.
 */
package org.eclipse.gmf.runtime.emf.core.edit;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.gmf.runtime.emf.core.util.CrossReferenceAdapter;

/**
 * The shared editing domain: a resource set with a basic command stack and a
 * CrossReferenceAdapter. Exclusive runs just run; there are no transactions, listeners or
 * other threads to wait for.
 */
public class MEditingDomain
	extends AdapterFactoryEditingDomain
	implements TransactionalEditingDomain {

	private static MEditingDomain instance;

	private String id = "org.eclipse.gmf.runtime.emf.core.editingDomain"; //$NON-NLS-1$

	private MEditingDomain() {
		super(new AdapterFactoryImpl(), new BasicCommandStack(), new ResourceSetImpl());
		CrossReferenceAdapter.getCrossReferenceAdapter(getResourceSet());
	}

	/**
	 * The shared editing domain, made and registered on first use.
	 */
	public static synchronized TransactionalEditingDomain getInstance() {
		if (instance == null) {
			instance = new MEditingDomain();
			((TransactionalEditingDomainImpl.FactoryImpl) TransactionalEditingDomain.Factory.INSTANCE)
				.mapResourceSet(instance);
		}
		return instance;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	/**
	 * Not needed: no transactions are committed to tell listeners about.
	 */
	public void addResourceSetListener(ResourceSetListener listener) {
		// nothing to do
	}

	public void removeResourceSetListener(ResourceSetListener listener) {
		// nothing to do
	}

	/**
	 * Runs the runnable and answers its result if it is a RunnableWithResult, else null.
	 */
	public Object runExclusive(Runnable runnable)
		throws InterruptedException {
		runnable.run();
		return runnable instanceof RunnableWithResult
			? ((RunnableWithResult) runnable).getResult()
			: null;
	}

	public void yield() {
		// single-threaded: nothing to yield to
	}

	/**
	 * Answers a runnable that runs the given one.
	 */
	public RunnableWithResult createPrivilegedRunnable(final Runnable runnable) {
		return new RunnableWithResult.Impl() {

			public void run() {
				runnable.run();
				if (runnable instanceof RunnableWithResult) {
					setResult(((RunnableWithResult) runnable).getResult());
				}
			}
		};
	}

	public void dispose() {
		// the shared domain lives as long as the program
	}
}
