package valdetor.web.widgets;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import valdetor.web.widgets.scripts.ShowDatePopup;

public class DateField extends TextField
{
    /**
     * These patterns are used by every instance, one formatter per thread, both to render values
     * and, in parseDate, to read them back.
     */
    static final ThreadLocal<SimpleDateFormat> sdfISODate = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    static final ThreadLocal<SimpleDateFormat> sdfDefaultDate = ThreadLocal.withInitial(() -> new SimpleDateFormat("MM/dd/yyyy"));
    static final ThreadLocal<SimpleDateFormat> sdfISODateTime = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    static final ThreadLocal<SimpleDateFormat> sdfISODateTime2 = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm aa"));
    static final ThreadLocal<SimpleDateFormat> sdfDefaultDateTime = ThreadLocal.withInitial(() -> new SimpleDateFormat("MM/dd/yyyy hh:mm aa"));
    static final ThreadLocal<SimpleDateFormat> sdfISOTime = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss"));
    static final ThreadLocal<SimpleDateFormat> sdfDefaultTime = ThreadLocal.withInitial(() -> new SimpleDateFormat("hh:mm aa"));
    /**
     * One popup per field. Its show-date and show-time flags decide every format choice below.
     */
    ShowDatePopup datePopup = new ShowDatePopup();
    
    public DateField()
    {
        super();
        // Every constructor registers the popup on click, so the picker opens from the field.
        super.addOnClick(datePopup);
    }
    
    public DateField( String name)
    {
        super( name);
        super.addOnClick(datePopup);
    }
    
    public DateField( String strName, String strValue)
    {
        super(strName, strValue);
        super.addOnClick(datePopup);
    }
    
    public void setTimeVisible( boolean visible)
    {
        datePopup.setShowTime( visible);
    }
    
    public boolean getTimeVisible()
    {
        return datePopup.getShowTime();
    }
    
    public void setDateVisible( boolean visible)
    {
        datePopup.setShowDate( visible);
    }
    
    public boolean getDateVisible()
    {
        return datePopup.getShowDate();
    }
    
    /**
     * Sets the quick edit action on the date popup.
     * @param strActionName - The name of the action
     * @param strActionValue - The value of the action
     */
    public void setQuickEdit( String strActionName, String strActionValue)
    {
        datePopup.setQuickEdit(strActionName, strActionValue);
    }

    @Override
    public void setValue( String value)
    {
        // Text containing a hyphen is taken as ISO input and rewritten as month, day and year, with
        // the time when it is shown. Text that parses to nothing is stored unchanged. value must
        // not be null.
        if (value.contains("-"))
        {
            Date date = parseDate(value);
            if (date != null)
            {
                value = getTimeVisible() ? sdfDefaultDateTime.get().format(date) : formatDate(date);
            }
        }
        super.setValue( value);
    }

    //Sets the date being stored, need to format this to the proper string
    public void setValue( Date date)
    {
        // With both date and time hidden, nothing is stored and the previous value stays.
        if (getDateVisible() && getTimeVisible())
        {
            setValue(sdfDefaultDateTime.get().format(date));
        }
        else if (getDateVisible() && !getTimeVisible())
        {
            setValue(sdfDefaultDate.get().format(date));
        }
        else if (!getDateVisible() && getTimeVisible())
        {
            setValue(sdfDefaultTime.get().format(date));
        }
    }
    
    /**
     * Returns this date in ISO format (yyyy-MM-dd ...)
     * @return the ISO formatted date/time
     */
    @Override
    public String stringValue()
    {
        // Re-renders the stored text in ISO form; e.g. "03/04/2021" with only the date shown gives
        // "2021-03-04". Unparseable text, or both parts hidden, returns the raw text.
        Date date = dateValue();
        String result = super.stringValue();
        if (date != null)
        {
            if (getDateVisible() && getTimeVisible())
            {
                result = sdfISODateTime.get().format(date);
            }
            else if (getDateVisible() && !getTimeVisible())
            {
                result = sdfISODate.get().format(date);
            }
            else if (!getDateVisible() && getTimeVisible())
            {
                result = sdfISOTime.get().format(date);
            }
        }
        return result;
    }
    
    /**
     * Parses the HTML string for the date/time and creates a new Date object
     * @return Date object based on the HTML string value
     */
    public Date dateValue()
    {
        return parseDate( super.stringValue());
    }
    
    /**
     * Used to format a date to standard HTML string
     * @param date the Date to be formatted
     * @return the formatted date
     */
    public static String formatDate( Date date)
    {
        String result = null;
        if (date != null)
        {
            // Always MM/dd/yyyy; null in gives null out.
            result = sdfDefaultDate.get().format( date);
        }
        return result;
    }
    
    //Parses the string into a date
    public static Date parseDate( String text)
    {
        Date date = null;
        if (text != null)
        {
            // Formats are tried in order and the first that parses wins. SimpleDateFormat.parse
            // ignores trailing text, so date-and-time patterns must come before their date-only
            // forms, or "03/04/2021 10:30 PM" would lose its time. Returns null for null or
            // unmatched text.
            try{ date = sdfDefaultDateTime.get().parse( text);}
            catch (ParseException ex1){
                try{ date = sdfDefaultDate.get().parse( text);}
                catch (ParseException ex2){
                    try{ date = sdfISODateTime.get().parse( text);}
                    catch (ParseException ex3){
                        try{ date = sdfISODateTime2.get().parse( text);}
                        catch (ParseException ex4){
                            try{ date = sdfISOTime.get().parse( text);}
                            catch (ParseException ex5){
                                try{ date = sdfISODate.get().parse( text);}
                                catch (ParseException ex6){
                                    //Time only format
                                    try{ date = sdfDefaultTime.get().parse( text);}
                                    catch (ParseException e) {}
                                }
                            }
                        }
                    }
                }
            }
        }
        return date;
    }
}
