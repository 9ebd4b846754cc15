/*
 * Downloads the rival list page and stores each rival found there as a row in the RIVAL_USER
 * table, publishing progress so the list view fills in slot by slot. The first table on the page
 * yields five SP slots and an optional second table yields five DP slots, each with a fixed card
 * id such as "sp1" or "dp3". For each slot, registRivalData reads the DJ name and link and fetches
 * that rival's status page. A map local to execute makes a rival that fills several slots be
 * fetched only once. The list request and every status request reuse one HttpAccessDto, so the
 * calls run strictly one after another, and the first failing slot ends the task with "ng".
 */
package jalbenix.proc;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jalbenix.constant.EAInformation;
import jalbenix.constant.HtmlContents;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.exception.AnalyzeException;
import jalbenix.html.StatusAnalyzeUtil;
import jalbenix.net.HttpAccessCore;
import jalbenix.net.HttpAccessGet;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.proc.dto.RivalListTaskDto;
import jalbenix.util.EADataUtil;
import jalbenix.util.RivalDataUtil;

public class RivalListTask  extends EAAccessTaskBase {

	private RivalListTaskDto rivalListTaskDto;

	public RivalListTask(RivalListTaskDto rivalListTaskDto) {
		// Keeps its own typed reference so onPostExecute and onProgressUpdate can reach the update
		// button and the rival list view.
		super(rivalListTaskDto);
		this.rivalListTaskDto = rivalListTaskDto;
	}

	@Override
	protected String doInBackground(Object... params) {
		return super.doInBackground(params);
	}

	@Override
	String execute(HttpAccessDto httpAccessDto, Object... params) {

		// The list request runs on the shared access object, which is cleared and given the list
		// URL before the GET; registRivalData later clears and reuses this same object for each
		// status request.
		HttpAccessDto rivalListAccess = HttpAccessCore.getHttpAccessDto();
		rivalListAccess.clear();
		rivalListAccess.setUrl(EAInformation.URL_RIVAL_LIST);
		access(new HttpAccessGet(), rivalListAccess);

		//HttpAccess失敗
		if (!rivalListAccess.isSuccess()) {
			Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd Status page Access.");
			// The integer 8 is not a CardUserDto, so onProgressUpdate passes it to the base class
			// to handle.
			publishProgress(8);
			return "ng";
		}

		DOMResult resultStatus = rivalListAccess.getDomResult();
		Document docRivalList = (Document) resultStatus.getNode();

		// The search for tables is limited to the main contents element. Item 0 must exist and
		// holds the SP slots; item 1 is optional and holds the DP slots.
		Element rivalListElement = docRivalList.getElementById(HtmlContents.ID_MAIN_CONTENTS);
		NodeList nodeListTable = rivalListElement.getElementsByTagName(HtmlContents.TAG_TABLE);
		if (nodeListTable.getLength() < 1) {
			Log.e(RivalListTask.class.getSimpleName(), "html analyze rival list tabel tag not found.");
			return "ng";
		}
		// Child nodes at indices 2 to 6 of this table are read as slots 1 to 5, and indices 0 and
		// 1 are never read.
		NodeList nodeListSP = nodeListTable.item(0).getChildNodes();

		// 登録処理
		// ライバルの重複除去を行うため、取得済みのライバルを保持しておく
		Map<String, CardUserDto> rivalMap = new HashMap<String, CardUserDto>();

		// params[0] must be a Context, or this cast fails.
		CardUserDao cardUserDao = new CardUserDao((Context) params[0]);
		// All slots get this one timestamp, so every row written in a run carries the same
		// lastUpdate.
		long date = System.currentTimeMillis();

		// SP-1
		Node rivalNode = nodeListSP.item(2).getChildNodes().item(1).getFirstChild();
		// rivalNode is the first child of the row's child at index 1. Its text is the DJ name and
		// its href carries the rival id. Here row item(2) gives slot SP1.
		CardUserDto cardUserDtoSp1 = new CardUserDto();
		cardUserDtoSp1.cardId = "sp1";
		cardUserDtoSp1.lastUpdate = date;
		// On "ng" a message is published and the task ends, so later slots are skipped, while rows
		// already inserted for earlier slots stay in the table.
		if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoSp1))) {
			publishProgress("ライバルSP1の取得に失敗しました。");
			return "ng";
		}
		// The dto is published even when the slot is empty (only cardId and lastUpdate set), so
		// the view is updated for every slot.
		publishProgress(cardUserDtoSp1);

		// SP-2
		rivalNode = nodeListSP.item(3).getChildNodes().item(1).getFirstChild();
		CardUserDto cardUserDtoSp2 = new CardUserDto();
		cardUserDtoSp2.cardId = "sp2";
		cardUserDtoSp2.lastUpdate = date;
		if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoSp2))) {
			publishProgress("ライバルSP2の取得に失敗しました。");
			return "ng";
		}
		publishProgress(cardUserDtoSp2);

		// SP-3
		rivalNode = nodeListSP.item(4).getChildNodes().item(1).getFirstChild();
		CardUserDto cardUserDtoSp3 = new CardUserDto();
		cardUserDtoSp3.cardId = "sp3";
		cardUserDtoSp3.lastUpdate = date;
		if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoSp3))) {
			publishProgress("ライバルSP3の取得に失敗しました。");
			return "ng";
		}
		publishProgress(cardUserDtoSp3);

		// SP-4
		rivalNode = nodeListSP.item(5).getChildNodes().item(1).getFirstChild();
		CardUserDto cardUserDtoSp4 = new CardUserDto();
		cardUserDtoSp4.cardId = "sp4";
		cardUserDtoSp4.lastUpdate = date;
		if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoSp4))) {
			publishProgress("ライバルSP4の取得に失敗しました。");
			return "ng";
		}
		publishProgress(cardUserDtoSp4);

		// SP-5
		rivalNode = nodeListSP.item(6).getChildNodes().item(1).getFirstChild();
		CardUserDto cardUserDtoSp5 = new CardUserDto();
		cardUserDtoSp5.cardId = "sp5";
		cardUserDtoSp5.lastUpdate = date;
		if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoSp5))) {
			publishProgress("ライバルSP5の取得に失敗しました。");
			return "ng";
		}
		publishProgress(cardUserDtoSp5);

		// DPをパースする
		if (nodeListTable.getLength() >= 2 && nodeListTable.item(1).getChildNodes() != null) {
			NodeList nodeListDP = nodeListTable.item(1).getChildNodes();

			// DP-1
			rivalNode = nodeListDP.item(2).getChildNodes().item(1).getFirstChild();
			CardUserDto cardUserDtoDp1 = new CardUserDto();
			cardUserDtoDp1.cardId = "dp1";
			cardUserDtoDp1.lastUpdate = date;
			if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoDp1))) {
				publishProgress("ライバルDP1の取得に失敗しました。");
				return "ng";
			}
			publishProgress(cardUserDtoDp1);

			// DP-2
			rivalNode = nodeListDP.item(3).getChildNodes().item(1).getFirstChild();
			CardUserDto cardUserDtoDp2 = new CardUserDto();
			cardUserDtoDp2.cardId = "dp2";
			cardUserDtoDp2.lastUpdate = date;
			if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoDp2))) {
				publishProgress("ライバルDP2の取得に失敗しました。");
				return "ng";
			}
			publishProgress(cardUserDtoDp2);

			// DP-3
			rivalNode = nodeListDP.item(4).getChildNodes().item(1).getFirstChild();
			CardUserDto cardUserDtoDp3 = new CardUserDto();
			cardUserDtoDp3.cardId = "dp3";
			cardUserDtoDp3.lastUpdate = date;
			if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoDp3))) {
				publishProgress("ライバルDP3の取得に失敗しました。");
				return "ng";
			}
			publishProgress(cardUserDtoDp3);

			// DP-4
			rivalNode = nodeListDP.item(5).getChildNodes().item(1).getFirstChild();
			CardUserDto cardUserDtoDp4 = new CardUserDto();
			cardUserDtoDp4.cardId = "dp4";
			cardUserDtoDp4.lastUpdate = date;
			if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoDp4))) {
				publishProgress("ライバルDP4の取得に失敗しました。");
				return "ng";
			}
			publishProgress(cardUserDtoDp4);

			// DP-5
			rivalNode = nodeListDP.item(6).getChildNodes().item(1).getFirstChild();
			CardUserDto cardUserDtoDp5 = new CardUserDto();
			cardUserDtoDp5.cardId = "dp5";
			cardUserDtoDp5.lastUpdate = date;
			if ("ng".equals(registRivalData(rivalMap, rivalNode, rivalListAccess, cardUserDao, cardUserDtoDp5))) {
				publishProgress("ライバルDP5の取得に失敗しました。");
				return "ng";
			}
			publishProgress(cardUserDtoDp5);
		}

		// This point is reached only when every slot returned "ok".
		publishProgress("ライバルリスト取得完了");
		Log.d(RivalListTask.class.getSimpleName(), "rival list acccess complete.");

		return "ok";
	}

	@Override
	protected void onPostExecute(String result) {
		// The button is enabled again whatever the result, "ok" or "ng", so the user can start
		// another run.
		rivalListTaskDto.getButtonUpdate().setEnabled(true);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// A CardUserDto updates the rival list view; strings and integers go to the base class.
		if (values[0] instanceof CardUserDto) {
			RivalDataUtil.setRivalListView(rivalListTaskDto.getRivalListViewDto(), (CardUserDto) values[0]);
		} else {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * CardUserDto単位でライバルを登録する。
	 */
	private String registRivalData(Map<String, CardUserDto> rivalMap, Node rivalNode, HttpAccessDto httpAccessDto, CardUserDao cardUserDao, CardUserDto cardUserDto) {
		// An empty name marks an empty slot. It returns "ok" without writing to the database or
		// making a request.
		String djName = rivalNode.getTextContent();
		if (djName == null || "".equals(djName)) {
			return "ok";
		}

		// リンクが存在する（＝ライバルが登録されている）場合は詳細ページをimportする
		cardUserDto.param = rivalNode.getAttributes().getNamedItem(HtmlContents.ATTR_HREF).getNodeValue().replace("/game/2dx/22/p/djdata/data_another.html?rival=", "");

		// すでに別のカードで取得済みのライバルは再取得せず、取得済みの情報をコピーして登録する
		if (rivalMap.containsKey(cardUserDto.param)) {
			// param is the href with a fixed path prefix removed, so
			// "...data_another.html?rival=X" gives "X". When an earlier slot already fetched that
			// param, its data is copied into this slot's dto and stored without a second status
			// request.
			cardUserDto.copyField(rivalMap.get(cardUserDto.param));
			cardUserDao.cleanInsert("RIVAL_USER", cardUserDto);

			return "ok";
		} else {
			publishProgress("ライバル " + djName + " ステータス取得開始");

			// それ以外の場合は、ステータスページからインポートする
			httpAccessDto.clear();
			httpAccessDto.setUrl(EAInformation.URL_RIVAL_STATUS);
			// The status page is requested with a GET parameter built from param.
			httpAccessDto.setGetParameter(EADataUtil.createRivalParameter(cardUserDto.param));

			access(new HttpAccessGet(), httpAccessDto);
			// HttpAccess失敗
			if (!httpAccessDto.isSuccess()) {
				Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd Status page Access.");
				publishProgress(8);
				return "ng";
			}

			DOMResult resultRival = httpAccessDto.getDomResult();
			Document docRival = (Document) resultRival.getNode();

			// パースする。解析に失敗した場合は"ng"を返す
			try {
				// setDjStatus fills cardUserDto from the status page, and an AnalyzeException
				// turns into "ng".
				StatusAnalyzeUtil.setDjStatus(docRival, cardUserDto, true);
			} catch (AnalyzeException e) {
				publishProgress(8);
				return "ng";
			}

			cardUserDao.cleanInsert("RIVAL_USER", cardUserDto);
			// The insert happens first, and the dto is then added to the map so later slots with
			// the same param copy it.
			rivalMap.put(cardUserDto.param, cardUserDto);

			publishProgress("ライバル " + djName + " ステータス取得完了");
			return "ok";
		}
	}

	/**
	 * タスク名取得<br>
	 *
	 * @return タスク名
	 */
	@Override
	public String getTaskKey() {
		return "IMPORT_RIVAL_LIST";
	}

	/**
	 * リトライタスクを返す
	 */
	@Override
	public TaskBase getRetryTask() {
		// Retry builds a new task with the same dto. The map lives inside execute, so the retry
		// fetches the whole list again from SP1.
		return new RivalListTask(rivalListTaskDto);
	}
}
