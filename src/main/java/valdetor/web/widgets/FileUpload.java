/*
 * Renders a file input. When the page is posted, it copies the uploaded part named by that input
 * into a new temporary file. stringValue and getFormattedValue read that file's text and getAsFile
 * returns the file itself, so all three give null until post has stored a file.
 * getValueSetterScript builds a client script that sets the first element with the input's name to
 * a given value.
 */
package valdetor.web.widgets;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

import valdetor.io.RWFile;
import valdetor.io.TempFile;
import valdetor.util.Debug;
import valdetor.util.NString;

public class FileUpload extends InputBase
{
    boolean bAutoFocus = false;
    boolean bAutoComplete = false;
    boolean bAutoSelectAll = true;
    String strInputType = "file";
    File file;
    
    public FileUpload()
    {
        super();
        setEditable( true);
        setCSSClass("nfileupload");
    }

    public FileUpload( String name)
    {
        super();
        setName( name);
        setEditable( true);
        setCSSClass("ntextfield");
    }
    
    public FileUpload( String strName, String strValue)
    {
        super();
        setName( strName);
        setValue( strValue);
        setEditable( true);
        setCSSClass("ntextfield");
    }
    
    public String getFormattedValue() //Trimmed contents of the uploaded file
    {
        return NString.trim(stringValue());
    }
    
    public void setAutoFocus( boolean autoFocus)
    {
        bAutoFocus = autoFocus;
    }
    
    public boolean getAutoFocus()
    {
        return bAutoFocus;
    }
    
    @Override
    public void post( PageContext pc)
    {
        if (getInputName() != null)
        {
            try
            {
                // A new temporary file is made on every post, and file is replaced only when the
                // context reports that the part was written into it.
                File fileT = TempFile.createTempFile("Upload.bin");
                if (pc.getPartAsFile(fileT, getInputName()))
                    file = fileT;
            }
            catch( Exception ex)
            {
                // On failure the error is logged and any file from an earlier post is kept.
                Debug.getInstance().log(ex);
            }
        }
    }
    
    @Override
    public String stringValue()
    {
        String result = null;
        if (file != null)
        {
            try
            {
                // The whole file is read as one string; a read error is logged and gives null.
                result = RWFile.readString(file);
            }
            catch( IOException ex)
            {
                Debug.getInstance().log(ex);
            }
        }
        return result;
    }
    
    //Only valid AFTER POST
    public File getAsFile()
    {
        return file;
    }
    
    public void setAutoComplete( boolean autoComplete)
    {
        bAutoComplete = autoComplete;
    }
    
    public boolean getAutoComplete()
    {
        return bAutoComplete;
    }
    
    public void setAutoSelectAll( boolean autoSelectAll)
    {
        bAutoSelectAll = autoSelectAll;
    }
    
    public boolean getAutoSelectAll()
    {
        return bAutoSelectAll;
    }
    
    public IScript getValueSetterScript( String strValue)
    {
        IScript script = null;
        // Returns null when the widget has no name.
        if (!NString.blank( getName()))
        {
            script = new ValueSetterScript( strValue);
        }
        return script;
    }

    public class ValueSetterScript implements IScript
    {
        String strValue;
        
        public ValueSetterScript( String value)
        {
            strValue = value;
        }
        
        @Override
        public String getScript()
        {
            // The value goes through TextField.escapeJsString before it is placed between the
            // single quotes.
            return "document.getElementsByName('" + FileUpload.this.getInputName() + "').item(0).value='" + TextField.escapeJsString(strValue) + "';";
        }
    }
    
    @Override
    public void write(PageContext pc, Writer os) throws IOException
    {
        // No closing tag is written; the attributes and event scripts follow the type.
        os.write("<input type=\"" + strInputType + "\"");
        os.write(getAttributeSetters());
        os.write(getOnScripts());
        os.write(">\n");
    }
}
