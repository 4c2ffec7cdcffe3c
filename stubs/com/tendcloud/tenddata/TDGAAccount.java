/*
 * Stand-in for the TalkingData game analytics SDK, which sends to a service that is not here: it
 * sends nothing, and records each call with its values, in order, and logs it.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS, REGISTERED, QQ, WEIXIN
	}

	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount();
	}

	public void setAccountName(String accountName) {
		TalkingDataGA.record("setAccountName", accountName);
	}

	public void setGameServer(String gameServer) {
		TalkingDataGA.record("setGameServer", gameServer);
	}

	public void setLevel(int level) {
		TalkingDataGA.record("setLevel", level);
	}

	public void setAge(int age) {
		TalkingDataGA.record("setAge", age);
	}

	public void setAccountType(AccountType accountType) {
		TalkingDataGA.record("setAccountType", accountType);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.record("setGender", gender);
	}
}
