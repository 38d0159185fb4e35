/*
 * Adapts a plain OutputStream to the servlet ServletOutputStream type by forwarding each written
 * byte. The non-blocking methods isReady and setWriteListener are not supported and throw.
 */
package valdetor.web.qs;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;

import java.io.IOException;
import java.io.OutputStream;

public class SOS extends ServletOutputStream
{
    OutputStream fos;
    
    public SOS(OutputStream fos)
    {
	this.fos=fos;
    }
    
    @Override
    public void write(int i) throws IOException
    {
	fos.write(i);
    }

    public boolean isReady() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setWriteListener(WriteListener wl) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
