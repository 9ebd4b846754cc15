/*
 * Turns a list of score entries into CSV text, and writes a string to a file in Shift-JIS.
 * convertScoreDataCsv builds a header row and one CRLF-ended row per entry from the music,
 * chart-detail and score parts of that entry. writeString replaces the target file with the given
 * text.
 */
package jalbenix.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import jalbenix.constant.Common;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.constant.Version;
import jalbenix.db.dto.MusicInfoDto;

/**
 * データエクスポートユーティリティ
 */
public class ExportUtil {

	/**
	 * ファイル文字列出力。
	 * @param file ファイルオブジェクト
	 * @param writeData 書き込み文字列
	 * @throws IOException ファイル出力失敗時
	 */
	public static void writeString(File file, String writeData) throws IOException {
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		
		// The old file is deleted first, so opening the stream in append mode below still produces
		// a file that holds only writeData. mkdir creates only the last directory level, so the
		// parent's own parent must already exist.
		file.delete();
		file.getParentFile().mkdir();
		
		try {
			fos = new FileOutputStream(file, true);
			osw = new OutputStreamWriter(fos,"shift-jis");
			bw = new BufferedWriter(osw);
			bw.write(writeData);
			bw.flush();
		} finally {
			if (fos != null) {
				try { fos.close(); } catch (IOException e) { }
			}
			if (bw != null) {
				try { bw.close(); } catch (IOException e) { }
			}
			if (osw != null) {
				try { osw.close(); } catch (IOException e) { }
			}
		}
	}
	
	/**
	 * スコアデータ ⇒ CSVデータ変換。
	 * @param musicInfoList スコアデータリスト
	 * @return CSV形式の文字列
	 */
	public static String convertScoreDataCsv(List<MusicInfoDto> musicInfoList) {
		StringBuilder csvBuilder = new StringBuilder("");
		csvBuilder.append("バージョン");
		csvBuilder.append(",").append("曲名");
		csvBuilder.append(",").append("譜面種別");
		csvBuilder.append(",").append("難易度レベル");
		csvBuilder.append(",").append("クリアランプ");
		csvBuilder.append(",").append("DJ LEVEL");
		csvBuilder.append(",").append("EX SCORE");
		csvBuilder.append(",").append("PGREAT");
		csvBuilder.append(",").append("GREAT");
		csvBuilder.append(",").append("MISS COUNT");
		csvBuilder.append(",").append("プレイカウント");
		csvBuilder.append(Common.CRLF);
		// An empty list yields the header row alone.
		for(MusicInfoDto musicInfoDto : musicInfoList) {
			csvBuilder.append(Version.NAME_MAP.get(musicInfoDto.getMusicDto().versionId));
			// The name is quoted so that commas in it stay in one field, and each ASCII double
			// quote is replaced with a full-width ” rather than doubled. For example, A"B becomes
			// "A”B".
			csvBuilder.append(",").append("\"" + musicInfoDto.getMusicDto().musicName.replace("\"", "”") + "\"");
			csvBuilder.append(",").append(MusicDifficultyType.NAME_MAP.get(musicInfoDto.getMusicDetailDto().musicDifficultyType));
			csvBuilder.append(",").append(musicInfoDto.getMusicDetailDto().musicDifficultyLevel);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().clearLamp);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().djLevel);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().exScore);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().pGreat);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().great);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().missCount);
			csvBuilder.append(",").append(musicInfoDto.getScoreDto().playCont);
			csvBuilder.append(Common.CRLF);
		}
		return csvBuilder.toString();
	}
	
}
