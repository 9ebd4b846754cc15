/*
 * Holds one card user's profile as public fields: identifiers, name, area and shop, class, point
 * and play-count figures for SP and DP, and a last-update time. copyField overwrites this object's
 * data with another's, but keeps its own cardId and lastUpdate.
 */
package jalbenix.db.dto;

public class CardUserDto
{
	public String  iidxId     ;
	public String  cardId     ;
	public String  djName     ;
	public String  area       ;
	public String  shop       ;
	public long    dellar     ;
	public String  classSp    ;
	public String  classDp    ;
	public int     djPointSp  ;
	public int     djPointDp  ;
	public int     playCountSp;
	public int     playCountDp;
	public String  cprCommnet ;
	public String  stepUpSp   ;
	public String  stepUpDp   ;
	public String  pilgrimageArea   ;
	public String  pilgrimageShop   ;
	public String  pilgrimageMachine;
	public long    lastUpdate ;
	public String  param      ;

	/**
	 * フィールド値をコピー
	 *
	 * @param copyFrom コピー元
	 */
	public void copyField(CardUserDto copyFrom) {
		// A null copyFrom throws NullPointerException before any field changes. Numeric fields are
		// copied by value, and the others take the source's String references.
		this.iidxId     = copyFrom.iidxId     ;
		this.djName     = copyFrom.djName     ;
		this.area       = copyFrom.area       ;
		this.shop       = copyFrom.shop       ;
		this.dellar     = copyFrom.dellar     ;
		this.classSp    = copyFrom.classSp    ;
		this.classDp    = copyFrom.classDp    ;
		this.djPointSp  = copyFrom.djPointSp  ;
		this.djPointDp  = copyFrom.djPointDp  ;
		this.playCountSp= copyFrom.playCountSp;
		this.playCountDp= copyFrom.playCountDp;
		this.cprCommnet = copyFrom.cprCommnet ;
		this.stepUpSp   = copyFrom.stepUpSp   ;
		this.stepUpDp   = copyFrom.stepUpDp   ;
		this.pilgrimageArea    = copyFrom.pilgrimageArea;
		this.pilgrimageShop    = copyFrom.pilgrimageShop;
		this.pilgrimageMachine = copyFrom.pilgrimageMachine;
		this.param = copyFrom.param;

	}
}
