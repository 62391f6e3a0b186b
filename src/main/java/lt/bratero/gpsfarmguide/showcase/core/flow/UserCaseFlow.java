/*
 * A LinkedList of ModelCase entries that also carries a string id and an int counter starting at
 * zero.
 */
package lt.bratero.gpsfarmguide.showcase.core.flow;

import java.util.LinkedList;

import lt.bratero.gpsfarmguide.showcase.core.ModelCase;

public class UserCaseFlow extends LinkedList<ModelCase>{
	public String mId;
	public int mCurrent;
	public UserCaseFlow(String id){
		mId=id;
		mCurrent=0;
	}
}
