package valdetor.web.qhtml;

/**
 * The header row of a Table: its cells render as th.
 */
public class TableHeader extends TableRow
{
	@Override
	public void appendHTML(StringBuilder sb)
	{
		sb.append("<tr");
		appendStylesAttribute(sb);
		sb.append(">\n");
		for (Element e:al)
		{
			sb.append("<th>");
			e.appendHTML(sb);
			sb.append("</th>\n");
		}
		sb.append("</tr>\n");
	}
}
