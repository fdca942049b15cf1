/*
 * Implements the Android account authenticator for this app. It hands the account framework either
 * a result Bundle or an Intent that opens LoginActivity. addAccount always returns the login
 * Intent. getAuthToken first returns a token cached in AccountManager, then tries
 * fetchNewAuthToken, and otherwise falls back to the same login Intent, carrying the account type,
 * the token type and the framework response. The other callbacks answer at once without any UI.
 */
package com.dranemex.eduvideo.mine.view.login.accountManager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;

public class Authenticator extends AbstractAccountAuthenticator {
    private Context mContext;

    public Authenticator(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 添加账户时会调用这个方法
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // 跳转到登录界面
        Intent intent = new Intent(mContext, LoginActivity.class);
        // The account type, the token type and the framework response travel as extras, so
        // LoginActivity knows what to create and where to report the result.
        intent.putExtra(BaseConfig.KeyConfig.EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(BaseConfig.KeyConfig.EXTRA_AUTH_TOKEN_TYPE, authTokenType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle bundle = new Bundle();
        // A Bundle holding KEY_INTENT tells AccountManager to start this activity, rather than
        // treating the call as finished with an account.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    /**
     * 检测账号是否是登录状态
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        //返回一个Bundle，不需要跳转登录
        Bundle bundle = new Bundle();
        // Confirmation always reports true, so callers are never sent back to log in by this path.
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        return bundle;
    }

    /**
     * 获取AuthToken
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        AccountManager accountManager = AccountManager.get(mContext);
        // peekAuthToken reads only the token already cached for this account and type, returning
        // null when none is stored, so no network call happens here.
        String authToken = accountManager.peekAuthToken(account, authTokenType);
        if (authToken != null) {
            // 检查authToken是否有效
            if (isAuthTokenValid(authToken)) {
                // 如果authToken有效，则组装一个Bundle给AccountManager
                Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                return result;
            }
        }

        // 如果authToken无效或者过期，则请求authToken
        String newAuthToken = fetchNewAuthToken(account, authTokenType);
        if (newAuthToken != null) {
            // 如果authToken获取成功，则组装一个Bundle给AccountManager
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, newAuthToken);
            // The new token is cached in AccountManager so that a later peekAuthToken finds it.
            accountManager.setAuthToken(account, authTokenType, newAuthToken);
            return result;
        }

        // 如果authToken获取失败，则跳转至登录界面
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra(BaseConfig.KeyConfig.EXTRA_ACCOUNT_TYPE, account.type);
        intent.putExtra(BaseConfig.KeyConfig.EXTRA_AUTH_TOKEN_TYPE, authTokenType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        // 不做处理
        final Bundle result = new Bundle();
        // The result carries only the account name and type, with no token and no Intent, so the
        // framework treats the update as done at once.
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The same fixed label is returned for every token type.
        return "AuthTokenLabel";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Every requested feature list is reported as supported, whatever it contains.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        return result;
    }

    private String fetchNewAuthToken(Account account, String authTokenType) {
        // 尚未实现，始终返回null
        return null;
    }

    private boolean isAuthTokenValid(String authToken) {
        // 目前视为始终有效
        return true;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
        // Returns null, so there is no properties screen or result for the framework to use.
        return null;
    }
}
