package biz.evtaro.control.xml.serializer;

import java.io.OutputStream;

public abstract class TransactionStreamSerializer implements TransactionSerializer
{
   protected OutputStream outputStream;
   
   /**
    * Clones transaction serializer's settings (not it's current state)
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      // Copies settings only: the clone shares the same output stream but gets none of the
      // per-transaction state.
      TransactionStreamSerializer clone = this.newTransactionStreamSerializer();
      if(this.outputStream != null) clone.setOutputStream(this.outputStream);
      return clone;
   }
   
   public void setOutputStream(OutputStream outputStream)
   {
      // Null is rejected so that a non-null stream always means the serializer is ready for
      // onTransaction.
      if(outputStream == null) throw new IllegalArgumentException("outputStream");
      this.outputStream = outputStream;
   }
   
   /**
    * Creates new instance of TransactionSerializer subclass
    * @return new instance of TransactionSerializer subclass
    */
   abstract protected TransactionStreamSerializer newTransactionStreamSerializer();

}
