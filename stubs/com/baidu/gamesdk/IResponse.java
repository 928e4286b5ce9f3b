// Stand-in for the game platform's SDK (sign-in, pay, analytics, ads), which no registry serves.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
