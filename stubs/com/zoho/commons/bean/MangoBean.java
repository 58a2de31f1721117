/*
 * Stand-in for the outside bean library's MangoBean, which is not to be had here: a biter only
 * runs its bite as its thread's current biter.
 */
package com.zoho.commons.bean;

public class MangoBean {

	private static final ThreadLocal<MangoBean> CURRENT = new ThreadLocal<>();

	public final String dataSpace;
	public final TransactionType transactionType;

	private MangoBean(String dataSpace, TransactionType transactionType) {
		this.dataSpace = dataSpace;
		this.transactionType = transactionType;
	}

	public static MangoBean newBiter(String dataSpace, TransactionType transactionType) {
		return new MangoBean(dataSpace, transactionType);
	}

	public static MangoBean newBiter(TransactionType transactionType) {
		return newBiter("default", transactionType);
	}

	/** The biter whose bite runs on this thread, or null. */
	public static MangoBean current() {
		return CURRENT.get();
	}

	public <T> T sourBite(Bite<T> bite) throws Throwable {
		MangoBean previous = CURRENT.get();
		CURRENT.set(this);
		try {
			return bite.run();
		} finally {
			CURRENT.set(previous);
		}
	}

	public interface Bite<T> {
		T run() throws Throwable;
	}

	public enum TransactionType {
		REQUIRED, REQUIRES_NEW
	}
}
