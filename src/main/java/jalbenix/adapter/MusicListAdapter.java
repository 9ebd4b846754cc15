/*
 * Renders MusicInfoDto items as song rows. Each row shows a clear lamp image chosen from the
 * score's lamp and the chart's difficulty type, the difficulty level coloured by that type, and
 * the song name. Items are stored by the ArrayAdapter base, and addAll also keeps the caller's
 * List as musicInfoList. updateImageView replaces only the lamp image of a given row view.
 */
package jalbenix.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

import jalbenix.activity.R;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.MusicDetailDto;
import jalbenix.db.dto.MusicDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.util.ViewUtil;

/**
 * for MusicList
 *
 */
public class MusicListAdapter extends ArrayAdapter<MusicInfoDto> {

	private LayoutInflater inflater;

	/**
	 * Stays null until addAll is called with a List; getView reads the ArrayAdapter's own items.
	 */
	private List<MusicInfoDto> musicInfoList;

	private AplSettingDto aplSettingDto;

	public MusicListAdapter(Context context, int resource,
			int textViewResourceId, AplSettingDto aplSettingDto) {
		super(context, resource, textViewResourceId);
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		this.aplSettingDto = aplSettingDto;
	}

	/**
	 * A non-List collection is still added to the adapter but leaves musicInfoList unchanged.
	 * Single adds go only to the base adapter's items.
	 */
	public void addAll(Collection<? extends MusicInfoDto> collection) {
		super.addAll(collection);
		if (collection instanceof List<?>) {
			this.musicInfoList = (List<MusicInfoDto>) collection;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_musiclist, null);
		}

		// getItem is called once for each of the three parts. The item and all three DTOs must be
		// non-null, since each is dereferenced below.
		MusicDto musicDto = getItem(position).getMusicDto();
		MusicDetailDto musicDetailDto =
				getItem(position).getMusicDetailDto();
		ScoreDto scoreDto = getItem(position).getScoreDto();

		// クリアランプ
		ImageView clearlampView = (ImageView)convertView.findViewById(R.id.imageView_clearlamp_list);
		int clearLampDrawable = ViewUtil.getClearLampDrawable(scoreDto.clearLamp,
				musicDetailDto.musicDifficultyType);
		clearlampView.setBackgroundResource(clearLampDrawable);

		// Unlike the folder rows, the lamp here is drawn and may animate regardless of
		// folderMusicCountFlag. The cast needs ViewUtil's drawable to be an animation drawable.
		if ("1".equals(aplSettingDto.clearLampAnimationFlag)) {
			// スコア表示モードの表示するクリアランプ情報がが「アニメーションで表示」の場合
			// クリアランプ表示をアニメーションさせる
			AnimationDrawable frameAnimation = (AnimationDrawable) clearlampView.getBackground();
			frameAnimation.start();
		}

		// 楽曲の難易度レベル
		TextView textViewLevel = (TextView) convertView.findViewById(R.id.textView_level_list);
		textViewLevel.setText(musicDetailDto.musicDifficultyLevel);
		// The same difficulty type chooses both the lamp image above and this text colour.
		textViewLevel.setTextColor(ViewUtil.getMusicDifficultyTypeColor(musicDetailDto.musicDifficultyType));

		// 楽曲名
		TextView textViewName = (TextView) convertView.findViewById(R.id.textView_name_list);
		textViewName.setText(musicDto.musicName);

		return convertView;
	}

	/**
	 * ImageViewのみ更新する。
	 * @param position
	 * @param convertView
	 * @param clearLampDrawable
	 */
	public void updateImageView(int position, View convertView, int clearLampDrawable) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_musiclist, null);
		}

		ImageView imageViewClearlamp = (ImageView) convertView.findViewById(R.id.imageView_clearlamp_list);
		imageViewClearlamp.setBackgroundResource(clearLampDrawable);
	}
}
