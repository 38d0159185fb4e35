/*
 * Adds page ids to a graph model so its elements can be clicked.
 */
package valdetor.iui.graph.model;

import java.util.Map;

/**
 * A graph model whose elements lead to a page when clicked.
 */
public interface IClickableGraphModel extends IGraphModel
{
	/** Page ids by element index. */
	public Map<Integer, String> getAllUris();

	/**
	 * The page id of the element at nIndex.
	 */
	public String getUri(int nIndex);
}
