package valdetor.iui.graph;

/**
 * Marks a component that draws a graph model.
 */
public interface IGraph
{
}
