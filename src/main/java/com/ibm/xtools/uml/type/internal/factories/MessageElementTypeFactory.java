package com.ibm.xtools.uml.type.internal.factories;

import com.ibm.xtools.uml.type.IMessageElementTypeEx;
import com.ibm.xtools.uml.type.internal.UMLSpecializationType;

import org.eclipse.gmf.runtime.emf.type.core.AbstractElementTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor;

/**
 * Factory for creating {@link IMessageElementTypeEx}s.
 */
public class MessageElementTypeFactory
		extends AbstractElementTypeFactory {

	private static final String MESSAGE_PARAM_NAME = "messageSort"; //$NON-NLS-1$
	private static final String OLD_MESSAGE_PARAM_NAME = "messageKind"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final class MessageSpecializationType extends
			UMLSpecializationType implements IMessageElementTypeEx {

		/**
		 * @generated
		 */
		private final String messageSort;

		/**
		 * @generated
		 */
		public MessageSpecializationType(
				ISpecializationTypeDescriptor descriptor, String messageSort) {
			super(descriptor);
			this.messageSort = messageSort;
		}

		/**
		 * Returns message sort
		 * @return message sort
		 */
		public String getMessageSort() {
			return messageSort;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.xtools.uml.type.IMessageElementTypeEx#getMessageKind()
		 */
		public String getMessageKind() {
			return getMessageSort();
		}

	}

	/**
	 * Constructor for MessageElementTypeFactory.
	 */
	public MessageElementTypeFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.IElementTypeFactory#createSpecializationType(org.eclipse.gmf.runtime.emf.type.core.ISpecializationTypeDescriptor)
	 */
	public ISpecializationType createSpecializationType(
			ISpecializationTypeDescriptor descriptor) {
		String messageSort = descriptor.getParamValue(MESSAGE_PARAM_NAME);
		if(messageSort == null)
			messageSort = descriptor.getParamValue(OLD_MESSAGE_PARAM_NAME);
		return new MessageSpecializationType(descriptor, messageSort);
	}

}
