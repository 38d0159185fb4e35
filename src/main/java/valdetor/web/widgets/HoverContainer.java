package valdetor.web.widgets;

import valdetor.util.NString;
import valdetor.web.widgets.scripts.HideHoverContainer;
import valdetor.web.widgets.scripts.ShowHoverContainer;

//This container shows a flyout with extra content when the mouse is over it;
//clicking the flyout hides it again.
public class HoverContainer extends VerticalContainer
{
    //Constraint keys used with add( Component, Object)
    public static String HOVER = "HOVER";
    /**
     * Same value as HOVER, so either key routes a component to the flyout.
     */
    public static String FLYOUT = "HOVER";
    public static String CONTENT = "CONTENT";
    public static final String FLYOUT_RIGHT = "right";
    public static final String FLYOUT_LEFT = "left";
    
    ShowHoverContainer scriptShow = new ShowHoverContainer();
    HideHoverContainer scriptHide = new HideHoverContainer();
    VerticalContainer vcShowingContent = new VerticalContainer();
    
    public HoverContainer()
    {
        super();
        vcShowingContent.setCSSClass("flyout");
        // The flyout is the first child. Hovering anywhere on the container shows it, and clicking
        // it hides it.
        super.add( vcShowingContent);
        super.addOnMouseover( scriptShow);
        vcShowingContent.addOnClick( scriptHide);
    }
    
    public void setHoverAlignment( String alignment)
    {
        scriptShow.setHoverAlignment(alignment);
    }
    
    /**
     * Adds a component to this container.
     * @param c - The Component to add
     * @param constraint - HOVER to add it to the flyout content shown when hovering,
     * anything else adds it to this container directly
     */
    @Override
    public void add( Component c, Object constraint)
    {
        // The constraint must be a String, or the cast throws. Anything but HOVER, CONTENT
        // included, is added after the flyout.
        if (NString.equals((String)constraint, HOVER))
        {
            vcShowingContent.add(c);
        }
        else
        {
            super.add( c);
        }
    }
    
}
