/*
 * Shows the pickup codes and details of a ticket order, reusing the seat, price and hall data
 * inherited from SelectSeatActivity. onCreate first updates the voucher balance and usage count in
 * the global OrderState. populateTicketInfo then fills every view from inherited fields, the
 * static AppConfig and CinemaSettings flags, and the static serialNumber and verificationCode.
 * setupAddAlipayButton either shows a button or sends a TicketCodeRequest at once, tagging it with
 * state 22 so that onRequestSuccess and onRequestFailure can tell that reply apart from others.
 */
package com.velmetix.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velmetix.R;
import com.velmetix.config.AppConfig;
import com.velmetix.model.HallInfo;
import com.velmetix.model.OrderState;
import com.velmetix.model.Seat;
import com.velmetix.model.TicketItem;
import com.velmetix.net.ActivityResult;
import com.velmetix.net.request.TicketCodeRequest;
import com.velmetix.util.CinemaSettings;
import com.velmetix.util.StringUtils;

import java.util.ArrayList;

public class Ticket_Code extends SelectSeatActivity {
	
	/** 设置字体*/
	private Typeface digitTypeface;
	
	/** 热线标题*/
	private TextView serviceLabelView;
	/** 热线电话*/
	private TextView servicePhoneView;

	private Button addAlipayButton;
	
	/** 支付宝添加卡包请求*/
	TicketCodeRequest ticketCodeRequest;

	/**
	 * Static, so populateTicketInfo shows whatever value was last assigned to them; they are not
	 * read from the intent.
	 */
	public static String serialNumber;
	public static String verificationCode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_code);
		
		// Loaded before populateTicketInfo, which applies this font to the show time.
		digitTypeface = Typeface.createFromAsset(getAssets(),"fonts/DS-DIGII.TTF");
		
		// hallInfo must be present in the intent under selectHall, because populateTicketInfo
		// reads the date, time, language, format and hall name from it.
		hallInfo = (HallInfo) getIntent().getSerializableExtra("selectHall");
		
		/** 优惠券已验证且需计数时，扣除余额并累加使用次数*/
		
		if (StringUtils.isValid(OrderState.voucherCode) && AppConfig.countUsage ) {
			if(usedBalance)
			OrderState.balance = (Double.valueOf(OrderState.balance)-Double.valueOf(price))+"";
			
			OrderState.usageCount = StringUtils.toInt(OrderState.usageCount)+1+"";
		}
		
		populateTicketInfo();//显示详情页面
		
		addAlipayButton = (Button) findViewById(R.id.btn_add_alipass);
		if (StringUtils.isValid(OrderState.voucherCode) && !AppConfig.countUsage)//如果验证了优惠券且不计使用次数
			populateTicketInfo();
		
		setupAddAlipayButton();
		
	}

	private void populateTicketInfo() {
		
		serviceLabelView = (TextView) findViewById(R.id.text_kefudianhua0);
		servicePhoneView = (TextView) findViewById(R.id.text_kefudianhua1);
		// The hotline depends on cinemaType. Types 0, 2 and 10 each have their own phone source,
		// any other type uses customServicePhone when it is non-empty, and otherwise both views
		// are blanked.
		if (CinemaSettings.cinemaType == 0) {
			serviceLabelView.setText(getString(R.string.serverphonenum));
			servicePhoneView.setText(getString(R.string.services_phone));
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
		
		((TextView) findViewById(R.id.text_title_moiveName)).setText(movieName);
		
		TextView cinemaNameView = (TextView) findViewById(R.id.text_cinemaName);
		cinemaNameView.setText(cinemaName);
		
		((TextView) findViewById(R.id.text_cinemaAddress)).setText(cinemaAddress);
		
		((TextView) findViewById(R.id.text_movieDate)).setText(hallInfo.getDate());
		
		TextView movieTimeView = (TextView) findViewById(R.id.text_movieTime);
		movieTimeView.setText(hallInfo.getTime());
		movieTimeView.setTypeface(digitTypeface);
		
		((TextView) findViewById(R.id.text_language)).setText(hallInfo.getLanguage() + "/" + hallInfo.getFormat());

		TextView hallView = (TextView) findViewById(R.id.text_hall);
		hallView.setText(hallInfo.getHallName());
		
		TextView ticketMoneyView = (TextView) findViewById(R.id.text_ticket_money);
		TextView balanceMoneyView = (TextView) findViewById(R.id.text_ticket_yu_e_money);
		String moneyStr = "";
		//使用余额支付
		if(AppConfig.payWithBalance){
			((TextView)findViewById(R.id.text_yu_e)).setVisibility(View.GONE);
			balanceMoneyView.setText("");
			AppConfig.balanceEnabled=false;
			moneyStr += payableAmount+"";
		}else{
			moneyStr += price+"";
			balanceMoneyView.setText("¥"+Double.valueOf(OrderState.balance));
		}
		ticketMoneyView.setText("¥" + moneyStr);
		
		if (CinemaSettings.cinemaType == 5||CinemaSettings.cinemaType == 6) {
			cinemaNameView.setTextColor(CinemaSettings.themeColor);
			hallView.setTextColor(CinemaSettings.themeColor);
			ticketMoneyView.setTextColor(CinemaSettings.themeColor);
		}
		
		populateSeats();
		
		// The ticket-type list must match the payment mode chosen above, so balanceTicketItems is
		// used only when paying by balance.
		if(AppConfig.payWithBalance){
			fillTicketTypes(balanceTicketItems);
		}else{
			fillTicketTypes(ticketItems);
		}

		/**串码的 设置字体颜色*/
		((TextView) findViewById(R.id.text_xuliehao)).setTextColor(CinemaSettings.accentColor);
		
		TextView serialNumberView = (TextView) findViewById(R.id.text_xuliehaonumber);
		serialNumberView.setTextColor(CinemaSettings.accentColor);
		serialNumberView.setText(serialNumber);
		
		((TextView) findViewById(R.id.text_yanzhengma)).setTextColor(CinemaSettings.accentColor);
		
		TextView yanzhengmanumber = (TextView) findViewById(R.id.text_yanzhengmanumber);
		yanzhengmanumber.setTextColor(CinemaSettings.accentColor);
		yanzhengmanumber.setText(verificationCode);
	}

	private void populateSeats() {
		TextView[] seatViews = new TextView[] {
			(TextView) findViewById(R.id.text_seat0),
			(TextView) findViewById(R.id.text_seat1),
			(TextView) findViewById(R.id.text_seat2),
			(TextView) findViewById(R.id.text_seat3),
			(TextView) findViewById(R.id.text_seat4),
			(TextView) findViewById(R.id.text_seat5)
		};
		
		// The layout has six fixed slots. Seats past the sixth are not shown, unused slots are
		// cleared, and a null selection leaves the views untouched.
		if(selectedSeats != null) {
			int seatCount = selectedSeats.size();
			for(int i = 0; i < 6; i++) {
				if(i < seatCount) {
					String seatName = ((Seat)selectedSeats.get(i)).getLabel();
					seatViews[i].setText(seatName);
				} else {
					seatViews[i].setText("");
				}
			}
		}
	}
		
	private void fillTicketTypes(ArrayList inputList) {
		
		TextView[] ticketViews = new TextView[] {
			(TextView) findViewById(R.id.text_ticketType0),
			(TextView) findViewById(R.id.text_ticketType1),
			(TextView) findViewById(R.id.text_ticketType2),
			(TextView) findViewById(R.id.text_ticketType3)
		};
		
		//普通票
		if(ticketMode == 0 && inputList != null && inputList.size()>0) {
			TicketItem ticketItem = (TicketItem)inputList.get(0);
			String ticket = ticketItem.getTypeName() + selectedSeats.size() + "张";
			ticketViews[0].setText(ticket);
			ticketViews[1].setText("");
			ticketViews[2].setText("");
			ticketViews[3].setText("");
		}else if(inputList != null && inputList.size()>0) {//多种票型
			// Other modes list only the types with a nonzero count, packed into the slots in list
			// order. For example, counts 2, 0, 1 fill slots 0 and 1 and clear slots 2 and 3. A
			// null or empty list leaves all slots unchanged.
			int totalCount = inputList.size();
			int ticketIndex = 0;
			
			for(int i = 0; i < totalCount; i++) {
				TicketItem ticketItem = (TicketItem)inputList.get(i);
				
				if(ticketItem.getCount() != 0 && ticketIndex < ticketViews.length) {
					String ticket = ticketItem.getTypeName() + ticketItem.getCount() + "张";
					ticketViews[ticketIndex].setText(ticket);
					ticketIndex++;
				}
			}
			
			for(int i = ticketIndex; i < ticketViews.length; i++) {
				ticketViews[i].setText("");
			}
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * If autoAddAlipay is set, the wallet request is sent at once instead of showing the button.
	 */
	private void setupAddAlipayButton(){
		if(AppConfig.alipayEnabled) {
			if(AppConfig.autoAddAlipay) {
				addAlipayButton.setVisibility(View.GONE);
				// 请求添加到支付宝卡包
				ticketCodeRequest = new TicketCodeRequest(orderNumber);
				// state marks which request is in flight; the value 22 lets the reply handlers
				// recognise this wallet request.
				state = 22;
				sendRequest(ticketCodeRequest);
			} else {
				addAlipayButton.setVisibility(View.VISIBLE);
				addAlipayButton.setOnClickListener(new AddAlipayClickListener(this));
			}
		} else {
			addAlipayButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onRequestSuccess() {
		super.onRequestSuccess();
		
		// Refreshes the details and reruns the button setup, which sends the wallet request again
		// when autoAddAlipay is set.
		if(state == 14) {
			populateTicketInfo();
			setupAddAlipayButton();
		} else if(state == 22) {
			showAlert("取票码已经放入支付宝钱包中");
			addAlipayButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onRequestFailure() {
		super.onRequestFailure();
		
		// Only the wallet request reports its failure here; any other failure is left to the
		// superclass.
		if(state == 22) {
			showToast(ActivityResult.addPassFailed);
		}
	}
}
