package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.lordatec.flycar.customer.model.MemberInfo;

/**
 * Answer of /user/myData.do: the logged-in member's data.
 */
public class GetMemberInfoResult {

	@Expose
	private MemberInfo memberInfo;

	public MemberInfo getMemberInfo() {
		return memberInfo;
	}
}
