/*
 * Static holder of the order in progress. The purchase flow writes these fields, and the later
 * screens and listeners read them without any handoff, such as AddAlipayClickListener reading
 * orderNumber. Each value stays until the flow writes it again.
 */
package com.velmetix.activity;

import com.velmetix.NetworkActiviy;
import com.velmetix.model.HallInfo;

import java.util.ArrayList;

/**
 * Holds the order that the purchase flow sets, for the screens that follow it. The fields are
 * static, so that each new screen sees the same order.
 */
public class SelectSeatActivity extends NetworkActiviy {
	public static String movieName;
	public static String cinemaName;
	public static String cinemaAddress;
	/** The order's full price, as a number in text. */
	public static String price;
	/** What is left to pay when the balance pays its part. */
	public static String payableAmount;
	public static boolean usedBalance;
	/** Seat items. */
	public static ArrayList selectedSeats;
	/** TicketItem items, paid in money and paid with the balance. */
	public static ArrayList ticketItems;
	public static ArrayList balanceTicketItems;
	/** 0 for one ticket type, else several. */
	public static int ticketMode;
	/**
	 * Sent as the orderNumber parameter of TicketCodeRequest.
	 */
	public static String orderNumber;
	public static HallInfo hallInfo;
	/** Which request was sent last: 14 the order's details, 22 the Alipay wallet. */
	public static int state;
}
