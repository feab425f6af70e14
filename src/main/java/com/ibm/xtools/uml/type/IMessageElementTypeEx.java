/*
 * Extends the message element type with a message sort string.
 */
package com.ibm.xtools.uml.type;

public interface IMessageElementTypeEx
		extends IMessageElementType {
	
	String getMessageSort();
	
}
