/*
 * Keeps children in insertion order, each wrapped in a Hint that pairs the component with an
 * optional layout object, which is null when the one-argument add is used. Adding a child sets its
 * parent to this container, and removing it clears the parent.
 */
package valdetor.web.widgets;

import java.util.ArrayList;

abstract public class SimpleContainer extends Container
{
    
    
    public class Hint
    {
        Component c;
        Object o;
        public Hint(Component c)
        {
            this.c=c;
        }
        public Hint(Component c,Object o)
        {
            this.c=c;
            this.o=o;
        }
    }
    
    ArrayList<Hint> alComponents=new ArrayList<>();
    public void add(Component c)
    {
        alComponents.add(new Hint(c));
        c.setParent(this);
    }
    public void add(Component c,Object o)
    {
        alComponents.add(new Hint(c,o));
        c.setParent(this);
        
    }
    /**
     * Matches by identity, not equals, and returns the first match or null. Nothing stops the same
     * component from being added twice; remove then drops only the first entry.
     */
    protected Hint getHint(Component c)
    {
        Hint h=null;
        for (Hint hT:alComponents)
            if (hT.c==c)
            {
                h=hT;
                break;
            }
        return h;            
            
    }
    public void remove(Component c)
    {
        Hint h=getHint(c);
        if (h!=null)
        {
            alComponents.remove(h);
            c.setParent(null);            
        }
    }
    public void removeAll()
    {
        for (Hint hT:alComponents)
        {
            hT.c.setParent(null);            
        }
        alComponents.clear();
    }
    public int getComponentCount()
    {
        return alComponents.size();
    }
    
    public Component[] getComponents()
    {
        Component[] ac=new Component[alComponents.size()];
        for (int nIndex=0;nIndex<alComponents.size();nIndex++)
        {
            ac[nIndex]=alComponents.get(nIndex).c;
        }
        return ac;
    }
    
    public void post(PageContext pc)
    {
        // Iterates over a copied array, so a child that adds or removes children during post does
        // not disturb the loop.
        for (Component c:getComponents())
        {
            c.post(pc);
        }
    }


}
