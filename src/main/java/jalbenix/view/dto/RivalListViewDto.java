/*
 * Bundles the Android Context and fifty TextView references for a rival list screen, so one object
 * can be passed around instead of each view separately. The views are grouped into five SP slots
 * and five DP slots. Each slot has a button, an import button, a DJ name label, an ID label and a
 * class label, tied together by side and trailing digit. Every member is a plain getter or setter
 * with no checks. A field reads null until its setter is called, and a getter hands back the same
 * view that was stored, so callers act on the live widget.
 */
package jalbenix.view.dto;

import android.content.Context;
import android.widget.TextView;

public class RivalListViewDto {
	/**
	 * Stored as given and returned by getContext; nothing in this class reads it, it only travels
	 * with the views.
	 */
	private Context context;

	/**
	 * Per-slot buttons for the SP side. The trailing digit matches each one with the same-numbered
	 * djName, iidxId and class fields.
	 */
	private TextView btnSp1;
	private TextView btnSp2;
	private TextView btnSp3;
	private TextView btnSp4;
	private TextView btnSp5;
	/**
	 * Import buttons are kept in fields separate from btnSp1 to btnSp5, so storing one never
	 * replaces the other button of the same slot.
	 */
	private TextView btnImportSp1;
	private TextView btnImportSp2;
	private TextView btnImportSp3;
	private TextView btnImportSp4;
	private TextView btnImportSp5;

	/**
	 * DP counterparts of the SP button fields, with the same numbering.
	 */
	private TextView btnDp1;
	private TextView btnDp2;
	private TextView btnDp3;
	private TextView btnDp4;
	private TextView btnDp5;
	private TextView btnImportDp1;
	private TextView btnImportDp2;
	private TextView btnImportDp3;
	private TextView btnImportDp4;
	private TextView btnImportDp5;

	/**
	 * Each of the three label groups lists SP 1 to 5 and then DP 1 to 5. A slot's full row is the
	 * five fields that share a side and a digit.
	 */
	private TextView djNameSp1;
	private TextView djNameSp2;
	private TextView djNameSp3;
	private TextView djNameSp4;
	private TextView djNameSp5;
	private TextView djNameDp1;
	private TextView djNameDp2;
	private TextView djNameDp3;
	private TextView djNameDp4;
	private TextView djNameDp5;

	private TextView iidxIdSp1;
	private TextView iidxIdSp2;
	private TextView iidxIdSp3;
	private TextView iidxIdSp4;
	private TextView iidxIdSp5;
	private TextView iidxIdDp1;
	private TextView iidxIdDp2;
	private TextView iidxIdDp3;
	private TextView iidxIdDp4;
	private TextView iidxIdDp5;

	private TextView classSp1;
	private TextView classSp2;
	private TextView classSp3;
	private TextView classSp4;
	private TextView classSp5;
	private TextView classDp1;
	private TextView classDp2;
	private TextView classDp3;
	private TextView classDp4;
	private TextView classDp5;


	/**
	 * Accessors begin with the import buttons, in a different order from the fields. Each pair
	 * reads and writes only its own field, so reordering or adding members does not disturb the
	 * others.
	 */
	public TextView getBtnImportSp1() {
		return btnImportSp1;
	}
	public void setBtnImportSp1(TextView btnImportSp1) {
		this.btnImportSp1 = btnImportSp1;
	}
	public TextView getBtnImportSp2() {
		return btnImportSp2;
	}
	public void setBtnImportSp2(TextView btnImportSp2) {
		this.btnImportSp2 = btnImportSp2;
	}
	public TextView getBtnImportSp3() {
		return btnImportSp3;
	}
	public void setBtnImportSp3(TextView btnImportSp3) {
		this.btnImportSp3 = btnImportSp3;
	}
	public TextView getBtnImportSp4() {
		return btnImportSp4;
	}
	public void setBtnImportSp4(TextView btnImportSp4) {
		this.btnImportSp4 = btnImportSp4;
	}
	public TextView getBtnImportSp5() {
		return btnImportSp5;
	}
	public void setBtnImportSp5(TextView btnImportSp5) {
		this.btnImportSp5 = btnImportSp5;
	}
	public TextView getBtnImportDp1() {
		return btnImportDp1;
	}
	public void setBtnImportDp1(TextView btnImportDp1) {
		this.btnImportDp1 = btnImportDp1;
	}
	public TextView getBtnImportDp2() {
		return btnImportDp2;
	}
	public void setBtnImportDp2(TextView btnImportDp2) {
		this.btnImportDp2 = btnImportDp2;
	}
	public TextView getBtnImportDp3() {
		return btnImportDp3;
	}
	public void setBtnImportDp3(TextView btnImportDp3) {
		this.btnImportDp3 = btnImportDp3;
	}
	public TextView getBtnImportDp4() {
		return btnImportDp4;
	}
	public void setBtnImportDp4(TextView btnImportDp4) {
		this.btnImportDp4 = btnImportDp4;
	}
	public TextView getBtnImportDp5() {
		return btnImportDp5;
	}
	public void setBtnImportDp5(TextView btnImportDp5) {
		this.btnImportDp5 = btnImportDp5;
	}
	/**
	 * Per-slot button accessors, SP then DP. A setter overwrites the previous reference without
	 * notice, so the last view stored wins.
	 */
	public TextView getBtnSp1() {
		return btnSp1;
	}
	public void setBtnSp1(TextView btnSp1) {
		this.btnSp1 = btnSp1;
	}
	public TextView getBtnSp2() {
		return btnSp2;
	}
	public void setBtnSp2(TextView btnSp2) {
		this.btnSp2 = btnSp2;
	}
	public TextView getBtnSp3() {
		return btnSp3;
	}
	public void setBtnSp3(TextView btnSp3) {
		this.btnSp3 = btnSp3;
	}
	public TextView getBtnSp4() {
		return btnSp4;
	}
	public void setBtnSp4(TextView btnSp4) {
		this.btnSp4 = btnSp4;
	}
	public TextView getBtnSp5() {
		return btnSp5;
	}
	public void setBtnSp5(TextView btnSp5) {
		this.btnSp5 = btnSp5;
	}
	public TextView getBtnDp1() {
		return btnDp1;
	}
	public void setBtnDp1(TextView btnDp1) {
		this.btnDp1 = btnDp1;
	}
	public TextView getBtnDp2() {
		return btnDp2;
	}
	public void setBtnDp2(TextView btnDp2) {
		this.btnDp2 = btnDp2;
	}
	public TextView getBtnDp3() {
		return btnDp3;
	}
	public void setBtnDp3(TextView btnDp3) {
		this.btnDp3 = btnDp3;
	}
	public TextView getBtnDp4() {
		return btnDp4;
	}
	public void setBtnDp4(TextView btnDp4) {
		this.btnDp4 = btnDp4;
	}
	public TextView getBtnDp5() {
		return btnDp5;
	}
	public void setBtnDp5(TextView btnDp5) {
		this.btnDp5 = btnDp5;
	}
	/**
	 * A null passed in is stored and returned unchanged.
	 */
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	/**
	 * Label accessors run slot by slot: DJ name, ID, then class, for SP 1 to 5 and then DP 1 to 5.
	 * This differs from the block layout of the fields above.
	 */
	public TextView getDjNameSp1() {
		return djNameSp1;
	}
	public void setDjNameSp1(TextView djNameSp1) {
		this.djNameSp1 = djNameSp1;
	}
	public TextView getIidxIdSp1() {
		return iidxIdSp1;
	}
	public void setIidxIdSp1(TextView iidxIdSp1) {
		this.iidxIdSp1 = iidxIdSp1;
	}
	public TextView getClassSp1() {
		return classSp1;
	}
	public void setClassSp1(TextView classSp1) {
		this.classSp1 = classSp1;
	}
	public TextView getDjNameSp2() {
		return djNameSp2;
	}
	public void setDjNameSp2(TextView djNameSp2) {
		this.djNameSp2 = djNameSp2;
	}
	public TextView getIidxIdSp2() {
		return iidxIdSp2;
	}
	public void setIidxIdSp2(TextView iidxIdSp2) {
		this.iidxIdSp2 = iidxIdSp2;
	}
	public TextView getClassSp2() {
		return classSp2;
	}
	public void setClassSp2(TextView classSp2) {
		this.classSp2 = classSp2;
	}
	public TextView getDjNameSp3() {
		return djNameSp3;
	}
	public void setDjNameSp3(TextView djNameSp3) {
		this.djNameSp3 = djNameSp3;
	}
	public TextView getIidxIdSp3() {
		return iidxIdSp3;
	}
	public void setIidxIdSp3(TextView iidxIdSp3) {
		this.iidxIdSp3 = iidxIdSp3;
	}
	public TextView getClassSp3() {
		return classSp3;
	}
	public void setClassSp3(TextView classSp3) {
		this.classSp3 = classSp3;
	}
	public TextView getDjNameSp4() {
		return djNameSp4;
	}
	public void setDjNameSp4(TextView djNameSp4) {
		this.djNameSp4 = djNameSp4;
	}
	public TextView getIidxIdSp4() {
		return iidxIdSp4;
	}
	public void setIidxIdSp4(TextView iidxIdSp4) {
		this.iidxIdSp4 = iidxIdSp4;
	}
	public TextView getClassSp4() {
		return classSp4;
	}
	public void setClassSp4(TextView classSp4) {
		this.classSp4 = classSp4;
	}
	public TextView getDjNameSp5() {
		return djNameSp5;
	}
	public void setDjNameSp5(TextView djNameSp5) {
		this.djNameSp5 = djNameSp5;
	}
	public TextView getIidxIdSp5() {
		return iidxIdSp5;
	}
	public void setIidxIdSp5(TextView iidxIdSp5) {
		this.iidxIdSp5 = iidxIdSp5;
	}
	public TextView getClassSp5() {
		return classSp5;
	}
	public void setClassSp5(TextView classSp5) {
		this.classSp5 = classSp5;
	}
	/**
	 * DP label accessors mirror the SP ones. A slot's getters return null if the matching setters
	 * were never called.
	 */
	public TextView getDjNameDp1() {
		return djNameDp1;
	}
	public void setDjNameDp1(TextView djNameDp1) {
		this.djNameDp1 = djNameDp1;
	}
	public TextView getIidxIdDp1() {
		return iidxIdDp1;
	}
	public void setIidxIdDp1(TextView iidxIdDp1) {
		this.iidxIdDp1 = iidxIdDp1;
	}
	public TextView getClassDp1() {
		return classDp1;
	}
	public void setClassDp1(TextView classDp1) {
		this.classDp1 = classDp1;
	}
	public TextView getDjNameDp2() {
		return djNameDp2;
	}
	public void setDjNameDp2(TextView djNameDp2) {
		this.djNameDp2 = djNameDp2;
	}
	public TextView getIidxIdDp2() {
		return iidxIdDp2;
	}
	public void setIidxIdDp2(TextView iidxIdDp2) {
		this.iidxIdDp2 = iidxIdDp2;
	}
	public TextView getClassDp2() {
		return classDp2;
	}
	public void setClassDp2(TextView classDp2) {
		this.classDp2 = classDp2;
	}
	public TextView getDjNameDp3() {
		return djNameDp3;
	}
	public void setDjNameDp3(TextView djNameDp3) {
		this.djNameDp3 = djNameDp3;
	}
	public TextView getIidxIdDp3() {
		return iidxIdDp3;
	}
	public void setIidxIdDp3(TextView iidxIdDp3) {
		this.iidxIdDp3 = iidxIdDp3;
	}
	public TextView getClassDp3() {
		return classDp3;
	}
	public void setClassDp3(TextView classDp3) {
		this.classDp3 = classDp3;
	}
	public TextView getDjNameDp4() {
		return djNameDp4;
	}
	public void setDjNameDp4(TextView djNameDp4) {
		this.djNameDp4 = djNameDp4;
	}
	public TextView getIidxIdDp4() {
		return iidxIdDp4;
	}
	public void setIidxIdDp4(TextView iidxIdDp4) {
		this.iidxIdDp4 = iidxIdDp4;
	}
	public TextView getClassDp4() {
		return classDp4;
	}
	public void setClassDp4(TextView classDp4) {
		this.classDp4 = classDp4;
	}
	public TextView getDjNameDp5() {
		return djNameDp5;
	}
	public void setDjNameDp5(TextView djNameDp5) {
		this.djNameDp5 = djNameDp5;
	}
	public TextView getIidxIdDp5() {
		return iidxIdDp5;
	}
	public void setIidxIdDp5(TextView iidxIdDp5) {
		this.iidxIdDp5 = iidxIdDp5;
	}
	public TextView getClassDp5() {
		return classDp5;
	}
	/**
	 * Last accessor. No array or list backs these views, so a new slot needs its fields and its
	 * getter and setter pairs added by hand.
	 */
	public void setClassDp5(TextView classDp5) {
		this.classDp5 = classDp5;
	}

}
