/*
 * An exception with a message and an optional inner throwable that it keeps in its own field. It
 * does not hand that throwable to the standard cause chain. The copy constructor and the
 * printStackTrace overloads read the same field, so the inner throwable travels with copies and
 * replaces this exception's own trace when printing to a stream or writer.
 */
package biz.evtaro.control.transport.urfa;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UrfaException extends Exception
{
        //--------------------------------------------
        // PUBLIC
        //--------------------------------------------
        public UrfaException(String message)
        {
                this(message, null);
        }

        public UrfaException(String message, Throwable th)
        {
                // Only the message reaches Exception, so getCause() stays null and callers must
                // use getInnerException to reach th.
                super(message);

                this.th_ = th;
        }

        public UrfaException(UrfaException urfaException)
        {
                // Copies the message and the inner throwable, but the stack trace is filled in
                // where this copy is constructed, not taken from the source exception.
                this(urfaException.getMessage(), urfaException.th_);
        }

        public Throwable getInnerException()
        {
                return this.th_;
        }

        @Override
        public void printStackTrace()
        {
                super.printStackTrace();
                if( this.th_ != null )
                {
                        this.th_.printStackTrace();
                }
        }

        @Override
        public void printStackTrace(PrintStream s)
        {
                // With an inner throwable present, only its trace goes to s, and this exception's
                // own message and frames are not printed.
                if( this.th_ == null )
                {
                        super.printStackTrace(s);
                }
                else
                {
                        this.th_.printStackTrace(s);
                }
        }

        @Override
        public void printStackTrace(PrintWriter s)
        {
                // Same choice as the PrintStream overload, applied to a writer.
                if( this.th_ == null )
                {
                        super.printStackTrace(s);
                }
                else
                {
                        this.th_.printStackTrace(s);
                }
        }
        //--------------------------------------------
        // PRIVATE
        //--------------------------------------------
        private Throwable th_;
}
