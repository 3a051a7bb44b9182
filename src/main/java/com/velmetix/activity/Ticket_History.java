/*
 * Shows the details of one past order from a TicketRecord passed in the intent. onCreate fills the
 * hotline, movie, time, price and balance views, and then showSeats and showTicketTypes fill the
 * fixed seat and type slots from the record. For a record with status "1" the pickup codes are
 * split out of one string. Any other status replaces the codes with a failure message. Finally the
 * arrow image gets a click listener.
 */
package com.velmetix.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.NetworkActiviy;
import com.velmetix.R;
import com.velmetix.config.AppConfig;
import com.velmetix.model.OrderState;
import com.velmetix.model.TicketRecord;
import com.velmetix.util.CinemaSettings;
import com.velmetix.util.StringUtils;

/**
 * 用户历史订单的详情页面
 * @ClassName: Ticket_History
 *
 */
public class Ticket_History extends NetworkActiviy {
	/** 设置字体*/
	private Typeface digitTypeface;
	
	/** 热线标题*/
	private TextView serviceLabelView;
	/** 热线电话*/
	private TextView servicePhoneView;
	/** history entry**/
	TicketRecord ticketRecord;
	/** 左箭头**/
	private ImageView arrowView;
	/** the serial number of ticket**/
	private String serialNumber = "";
	/**the check code**/
	private String verificationCode = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_history);
		
		// Without an intent there is no record to show, so the screen closes without touching any
		// view.
		if (getIntent() == null) {
			finish();
		} else {
			
			digitTypeface = Typeface.createFromAsset(getAssets(),"fonts/DS-DIGII.TTF");
			// The extra key is spelled TicketRecored and must match what the sender used, since
			// every view below reads from this record.
			ticketRecord =(TicketRecord) getIntent().getSerializableExtra("TicketRecored");
			
			serviceLabelView = (TextView) findViewById(R.id.text_kefudianhua0);
			servicePhoneView = (TextView) findViewById(R.id.text_kefudianhua1);
			// Uses the same hotline rules as the order screen: types 0, 2 and 10 have fixed
			// sources, other types use customServicePhone when it is non-empty, and otherwise both
			// views are blank.
			if (CinemaSettings.cinemaType == 0) {
				serviceLabelView.setText(getString(R.string.serverphonenum));
				servicePhoneView.setText(getResources().getText(R.string.services_phone));
			} else if (CinemaSettings.cinemaType == 2) {
				serviceLabelView.setText(getString(R.string.serverphonenum));
				servicePhoneView.setText(getString(R.string.services_phone_xingmei));
			} else if (CinemaSettings.cinemaType == 10) {
				serviceLabelView.setText(getString(R.string.serverphonenum));
				servicePhoneView.setText(AppConfig.servicePhone);
			} else if (AppConfig.customServicePhone != null && AppConfig.customServicePhone.length() > 0) {
				serviceLabelView.setText(getString(R.string.serverphonenum));
				servicePhoneView.setText(AppConfig.customServicePhone);
			} else {
				serviceLabelView.setText("");
				servicePhoneView.setText("");
			}
			
			if (CinemaSettings.cinemaType == 5||CinemaSettings.cinemaType == 6) {
				servicePhoneView.setTextColor(CinemaSettings.themeColor);
			}
			
			((TextView) findViewById(R.id.text_title_moiveName)).setText(ticketRecord.getMovieName());
			TextView cinemaNameView = (TextView) findViewById(R.id.text_cinemaName);
			cinemaNameView.setText(ticketRecord.getCinemaName());
			((TextView) findViewById(R.id.text_movieDate)).setText(ticketRecord.getDateTime().substring(0, 10));
			TextView movieTimeView = (TextView) findViewById(R.id.text_movieTime);
			movieTimeView.setText(ticketRecord.getDateTime().substring(11, 16));
			movieTimeView.setTypeface(digitTypeface);
			((TextView) findViewById(R.id.text_language)).setText(ticketRecord.getLanguage());
			TextView hallView = (TextView) findViewById(R.id.text_hall);
			hallView.setText(ticketRecord.getHallName());
			TextView ticketMoneyView = (TextView) findViewById(R.id.text_ticket_money);
			// The price is shown as stored in the record with a ¥ prefix, and the original-price
			// view is blanked.
			ticketMoneyView.setText("¥"+ticketRecord.getPrice());
			((TextView) findViewById(R.id.text_ticket_yuanjia)).setText("");
			TextView balanceMoneyView = (TextView) findViewById(R.id.text_ticket_yu_e_money);
			// The balance comes from the global OrderState, not from this record, and its view is
			// hidden when that string is not valid.
			if(!StringUtils.isValid(OrderState.balance)){
				balanceMoneyView.setVisibility(View.GONE);
			}
			else
				balanceMoneyView.setText((Double.valueOf(OrderState.balance))+"元");
			showSeats();
			showTicketTypes();
			
			TextView serialTextView = (TextView) findViewById(R.id.text_xuliehaonumber);
			TextView verificationTextView = (TextView) findViewById(R.id.text_yanzhengmanumber);
			TextView serialPrefTextView =(TextView)findViewById(R.id.text_xuliehao);
			TextView verificationPrefTextView = (TextView)findViewById(R.id.text_yanzhengma);
			
			serialTextView.setTextColor(CinemaSettings.accentColor);
			verificationTextView.setTextColor(CinemaSettings.accentColor);
			serialPrefTextView.setTextColor(CinemaSettings.accentColor);
			verificationPrefTextView.setTextColor(CinemaSettings.accentColor);
			if(ticketRecord.getStatus().equals("1")){//购票成功
				String code = ticketRecord.getCodes();
				// The code string holds the serial and the check code joined by one hyphen. If
				// splitting gives anything other than two parts, both fields keep their empty
				// defaults and the views show nothing.
				String codes [] = code.split("-");
				if(codes!=null&&codes.length==2){
					serialNumber = codes[0];
					verificationCode = codes[1];
				}
				serialTextView.setText(serialNumber);
				verificationTextView.setText(verificationCode);
			}
			else{//购票失败
				// On failure the serial label itself carries the message, while the verification
				// label and both number views are hidden.
				serialPrefTextView.setText("   购票失败");
				serialTextView.setVisibility(View.GONE);
				verificationPrefTextView.setVisibility(View.GONE);
				verificationTextView.setVisibility(View.GONE);
			}
			
			arrowView = (ImageView) findViewById(R.id.arrow);
			arrowView.setOnClickListener(new ArrowClickListener(this));
		}
	}
	
	/** set the currently chosen seats**/
	private void showSeats() {
		
		TextView[] seatViews = new TextView[] {
				(TextView) findViewById(R.id.text_seat0), 
				(TextView) findViewById(R.id.text_seat1),
				(TextView) findViewById(R.id.text_seat2), 
				(TextView) findViewById(R.id.text_seat3),
				(TextView) findViewById(R.id.text_seat4), 
				(TextView) findViewById(R.id.text_seat5)
		};
		
		// Only six seats fit the layout; any further seats are dropped and unused slots are
		// cleared.
		String []seats = ticketRecord.getSeats();
		int totalCount = seats.length;
		for (int i = 0; i < 6; i++) {
			if (i < totalCount) {
				String seat = seats[i];
				seatViews[i].setText(seat);
			} else {
				seatViews[i].setText("");
			}
		}
	}
	
	/** set the record's ticket types and clear the views beyond them**/
	private void showTicketTypes() {
		TextView[] ticketViews = new TextView[] { 
				(TextView) findViewById(R.id.text_ticketType0),
				(TextView) findViewById(R.id.text_ticketType1),
				(TextView) findViewById(R.id.text_ticketType2),
				(TextView) findViewById(R.id.text_ticketType3) 
		};

		// Only the first four types fit the layout, and the rest of the slots are cleared.
		int totalCount = ticketRecord.getTicketTypes().length;
		for (int i = 0; i < ticketViews.length; i++) {
			if (i >= totalCount) {
				ticketViews[i].setText("");
			} else {
				ticketViews[i].setText(ticketRecord.getTicketTypes()[i]);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
