/*
 * Fills a CardUserDto from a parsed DJ status page by reading fixed positions in its markup.
 * Profile rows come from the first child of the element with the DJ-info id. Points, class and
 * pilgrimage values come from the first three tables whose class contains CLASS_DJ_INFO, taken in
 * document order. The CPR comment comes from the first td with the exact comment class. Only a
 * missing profile element raises AnalyzeException; other layout changes surface as runtime
 * exceptions from indexing, nulls or number parsing.
 */
package jalbenix.html;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jalbenix.constant.HtmlContents;
import jalbenix.db.dto.CardUserDto;
import jalbenix.exception.AnalyzeException;

public class StatusAnalyzeUtil {

	/**
	 * DJ情報をCardUserDtoに設定する
	 * @param docStatus 解析対象DjStatus
	 * @param cardUserDto セット用CardUserDto
	 * @param isRivalData ライバル情報の場合はtrue
	 */
	public static void setDjStatus(Document docStatus, CardUserDto cardUserDto, boolean isRivalData) throws AnalyzeException {
		Element djInfoElement = docStatus.getElementById(HtmlContents.ID_DJ_INFO);
		// The info element's first child is used as the row container, so both must exist before
		// any row is indexed.
		if (djInfoElement == null	|| djInfoElement.getFirstChild() == null) {
			String msg = "Dj Status Data analyze error. element is null.";
			Log.e(StatusAnalyzeUtil.class.getSimpleName(), msg);
			throw new AnalyzeException(msg);
		}
		NodeList nodeListTr = djInfoElement.getFirstChild().getChildNodes();
		// Rows 0 to 3 give name, area, id and shop, each value taken from the row's last child.
		cardUserDto.djName = nodeListTr.item(0).getLastChild().getTextContent();
		cardUserDto.area = nodeListTr.item(1).getLastChild().getTextContent();
		cardUserDto.iidxId = nodeListTr.item(2).getLastChild().getTextContent();
		cardUserDto.shop = nodeListTr.item(3).getLastChild().getTextContent();
		// For rival data, rows 4 and 5 are not read, and dellar and both play counts keep their
		// previous values.
		if(!isRivalData) {
			cardUserDto.dellar = Integer.parseInt(
					nodeListTr.item(4).getLastChild().getTextContent());
			// Spaces and 回 are removed before parsing, so "120 回" gives 120.
			cardUserDto.playCountSp = Integer.parseInt(
					nodeListTr.item(5).getLastChild().getTextContent().replace("回", "").replace(" ", ""));
			// The single play count is stored in both the SP and DP fields.
			cardUserDto.playCountDp = cardUserDto.playCountSp;
		}
		NodeList nodeListTable = docStatus.getElementsByTagName(HtmlContents.TAG_TABLE);
		List<NodeList> djInfoNodes = new ArrayList<NodeList>();
		for (int i = 0; i < nodeListTable.getLength(); i++) {
			Node nodeTable = nodeListTable.item(i);
			Node nodeClass = nodeTable.getAttributes().getNamedItem(HtmlContents.ATTR_CLASS);
			// Matching is by substring of the class value, and list order follows document order,
			// which the fixed indexes below depend on.
			if(nodeClass!=null && nodeClass.getTextContent().indexOf(HtmlContents.CLASS_DJ_INFO)>=0){
				djInfoNodes.add(nodeTable.getChildNodes());
			}
		}
		//RECORD情報
		NodeList djPointNodeList = djInfoNodes.get(0).item(2).getChildNodes();
		cardUserDto.djPointSp = Integer.parseInt(
				djPointNodeList.item(1).getTextContent().replace("pt.", ""));
		cardUserDto.djPointDp = Integer.parseInt(
				djPointNodeList.item(2).getTextContent().replace("pt.", ""));
		//RANKING情報
		NodeList classNodeList = djInfoNodes.get(1).item(2).getChildNodes();
		cardUserDto.classSp = classNodeList.item(0).getTextContent();
		cardUserDto.classDp = classNodeList.item(1).getTextContent();
		//巡礼者情報
		NodeList pilgrimageNodeList = djInfoNodes.get(2).item(1).getChildNodes();
		cardUserDto.pilgrimageArea = pilgrimageNodeList.item(0).getTextContent();
		cardUserDto.pilgrimageShop = pilgrimageNodeList.item(1).getTextContent();
		cardUserDto.pilgrimageMachine = pilgrimageNodeList.item(2).getTextContent();
		//CPRコメント
		NodeList nodeListTd = docStatus.getElementsByTagName(HtmlContents.TAG_TD);
		for(int i=0; i<nodeListTd.getLength(); i++) {
			Node nodeTd = nodeListTd.item(i);
			Node nodeClass = nodeTd.getAttributes().getNamedItem(HtmlContents.ATTR_CLASS);
			if(nodeClass==null) continue;
			String className = nodeClass.getTextContent();
			// Requires exact class equality, and only the first matching cell is used.
			if(HtmlContents.CLASS_CPR_COMMENT.equals(className)) {
				// An empty comment cell has no child and gives an empty comment.
				cardUserDto.cprCommnet = nodeTd.getFirstChild() == null ? "" : nodeTd.getFirstChild().getTextContent();
				break;
			}
		}
	}
}
