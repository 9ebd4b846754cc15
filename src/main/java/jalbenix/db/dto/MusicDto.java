/*
 * Holds one song's id, version, type, name, artist, genre and search key; bpm is kept as a String
 * beside int minBpm and maxBpm, which start at 0.
 */
package jalbenix.db.dto;

public class MusicDto
{

	public String musicId       ;//楽曲ID


	//フィールド
	public String versionId     ;//バージョンID
	public String musicType     ;
	public String musicName     ;
	public String musicArtist   ;
	public String musicGenre    ;
	public String bpm           ;
	public int    minBpm        ;
	public int    maxBpm        ;

	public String searchKey     ;//検索キー


}
