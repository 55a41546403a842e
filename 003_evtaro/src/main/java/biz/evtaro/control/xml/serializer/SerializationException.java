/*
 * Unchecked exception raised when an event or parameter cannot be written as XML.
 */
package biz.evtaro.control.xml.serializer;

 public class SerializationException extends RuntimeException {
	 
	 public SerializationException(String message) {
	      super(message);
	   }
	 
	 public SerializationException(Exception e) {
	      super(e);
	   }
	   		 
 }
