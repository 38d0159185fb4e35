package valdetor.web.widgets;

/**
 * Similar to TextField but does not show on page.
 */
public class HiddenField extends TextField
{
    //Constructors
    public HiddenField()
    {
        super();
        // Every constructor sets the hidden type after the TextField part is built, so this is the
        // type kept.
        strInputType = "hidden";
    }
    
    public HiddenField( String strName)
    {
        super();
        setName( strName);
        strInputType = "hidden";
    }
    
    public HiddenField( String strName, String strValue)
    {
        setName( strName);
        setValue( strValue);
        strInputType = "hidden";
    }
}
