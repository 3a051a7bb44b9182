/*
 * Builds the About screen for the configured cinema. onCreate picks a website, footer text, names
 * and two colors by CinemaSettings.cinemaId, then shows the version name followed by an optional
 * statistics ID. It then fills the body: cinema 4 gets fixed text, and every other id gets a
 * prefix, the website and a suffix, with only the website colored.
 */
package com.velmetix.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velmetix.NetworkActiviy;
import com.velmetix.R;
import com.velmetix.config.AppConfig;
import com.velmetix.net.ActivityResult;
import com.velmetix.util.CinemaSettings;

public class About extends NetworkActiviy {
	private TextView	aboutAndroidView;
	private TextView	aboutContentView;
	
	/**
	 * Prefix and suffix are filled in onCreate, and their lengths fix where the website color span
	 * starts and ends.
	 */
	private String		textContentPrefix = "";
    /**
     * Default website, kept for any cinemaId that the chain below does not list.
     */
    private String textContentWebSite = "www.alpha-screens.example";
	private String		textContentSuffix = "";
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about2);
		
		aboutAndroidView = (TextView)findViewById(R.id.aboutAndroid);
		aboutContentView = (TextView)findViewById(R.id.aboutContent);
		TextView bottomView = (TextView) findViewById(R.id.about_bottom);
		
		int contentColor = 0xFFF3A705;         //网址颜色
		int contentRgbColor = 0xFFB8B8B8;      //详细内容文字颜色
		
		// Both default to the app name and some cinemas replace them; they are only used inside
		// the suffix text.
		String company = getString(R.string.app_name);
		String movieWeb = getString(R.string.app_name);
		// Stays empty unless the statistics flag is on and the metadata lookup succeeds, in which
		// case nothing extra is appended to the version line.
		String baiduStat = new String();

		
		if(AppConfig.baiduStatEnabled) {
			try {
				ApplicationInfo appInfo = getPackageManager()
		                .getApplicationInfo(getPackageName(),
		                        PackageManager.GET_META_DATA);
		        // Read from the application's manifest meta-data, which the lookup only returns
		        // because GET_META_DATA is passed.
		        baiduStat = appInfo.metaData.getString("BaiduMobAd_STAT_ID");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
        
		// Ids 0 to 10 each set the footer and website and may override names and colors. Any other
		// id keeps the defaults and leaves the footer as the layout set it.
		if (CinemaSettings.cinemaId == 0) {
			bottomView.setText(getString(R.string.about_leying));
			textContentWebSite = "www.ticket-portal.example";
		}
		else if (CinemaSettings.cinemaId == 1) {
			textContentWebSite = "www.alpha-screens.example";
			bottomView.setText(getString(R.string.about_hengdian));
			
		}
		else if (CinemaSettings.cinemaId == 2) {
			bottomView.setText(getString(R.string.about_xingmei));
			textContentWebSite = "www.beta-screens.example";
			contentColor = 0xFFF3A705;
			contentRgbColor = 0xFF000000;
		}
		else if (CinemaSettings.cinemaId == 3) {
			bottomView.setText(getString(R.string.about_bailaohui));
			textContentWebSite = "www.gamma-screens.example";
		}
		else if (CinemaSettings.cinemaId == 4) {
			bottomView.setText(getString(R.string.about_yiheng));
			textContentWebSite = "www.delta-screens.example";
			movieWeb = "示例甲剧场";
		}
		else if (CinemaSettings.cinemaId == 5) {
			bottomView.setText(getString(R.string.about_tianhe));
			textContentWebSite = "www.epsilon-screens.example";
			company = "示例乙剧场";
			movieWeb = "示例乙剧场";
			contentRgbColor = 0xFF0000ff;
			contentColor = 0xFFFFFFFF;
		}
		else if (CinemaSettings.cinemaId == 6) {
			bottomView.setText(getString(R.string.about_hefei));
			textContentWebSite = "www.ticket-portal.example";
			company = "示例机构丙";
			movieWeb = "示例售票平台";
			
			contentColor = 0xFFFFFFFF;
		}
		else if (CinemaSettings.cinemaId == 7) {
			bottomView.setText(getString(R.string.about_meiya));
			textContentWebSite = "www.zeta-screens.example";
			company = "示例机构丁";
			movieWeb = "示例售票平台";
			
			contentColor = 0xFFFFFFFF;
		}
		else if (CinemaSettings.cinemaId == 8) {
			bottomView.setText(getString(R.string.about_shouyingguoji));  	//尾部
			textContentWebSite = "www.ticket-portal.example";
			company = "示例机构戊";
			movieWeb = "示例己剧场";
			
			contentColor = 0xFFFFFFFF;
		}
		else if (CinemaSettings.cinemaId == 9) {
			bottomView.setText(getString(R.string.about_chongqing));
			textContentWebSite = "www.eta-screens.example";
			company = "示例庚剧场";
			movieWeb = "示例庚剧场";
			
			contentColor = 0xFFFFFFFF;
		}
		else if (CinemaSettings.cinemaId == 10) {
			bottomView.setText(getString(R.string.about_ningbo));
			textContentWebSite = "www.theta-screens.example";
			company = "示例机构辛";
			movieWeb = "示例售票平台";

            contentColor = 0xFFFFFFFF;
        }

        // The statistics ID follows the version name with no separator.
        aboutAndroidView.setText("Android  " + ActivityResult.versionName + baiduStat);

		// Cinema 4 gets a fixed description in the body color only, with no colored website.
		if (CinemaSettings.cinemaId == 4) {
			aboutContentView.setTextColor(contentRgbColor);
			aboutContentView.setText("    示例甲观影平台是示例甲公司打造的多影城专属手机客户端，以服务会员、便利观影为宗旨的手机网站。\n" +
					"    示例甲公司一直致力于打造高端、专业电影城，坚持以顶尖的放映技术、高端的环绕音系统及优质的客户服务，满足各类消费人群的要求，长期名列当地电影票房前茅位置，为观众提供了绝佳的休闲娱乐选择。\n" +
					"    未来几年内，将有更多示例甲品牌豪华影城成立，让示例甲的品质电影融入影迷的生活。"
			);

		}
		else {
		
			textContentPrefix = "       " + getString(R.string.app_name) + "（";
			
			textContentSuffix = "）旨在将互联网科技融入平常百姓生活中，为观影带来高品质的便捷服务。依托"
					+ "雄厚的技术实力，紧密充满热情的团队，在全心全意为用户提供贴心服务的经营"
					+ "理念指导下，推出基于B2C的电子商务售票网站—" + movieWeb
					+ "，为网民、手机用户提供便捷、可靠、优质、安全的在线售票服务和影讯查询服务！"
					+ "\n"
					+ "       伴随着中国电影产业的蓬勃发展，" + company + "愿意与广大电影爱"
					+ "好者一起成长！";

			int startIndex = textContentPrefix.length();
			int endIndex = textContentWebSite.length() + startIndex;
			SpannableStringBuilder sb = new SpannableStringBuilder(textContentPrefix + textContentWebSite + textContentSuffix);
			ForegroundColorSpan fcs = new ForegroundColorSpan(contentColor);

			sb.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			aboutContentView.setTextColor(contentRgbColor);
			aboutContentView.setText(sb);
		}
	}
}
