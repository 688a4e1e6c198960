/*
 * Handles the result of a save for one key. On success it drains the queue entry for that key. On
 * error code E409001 it builds a query for records with the installation's device token and sends
 * it to the service that matches the query's class name. On E404001 it clears the installation's
 * id and both timestamps and saves it again. Any other error code is ignored.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;

/**
 * エラーコードに応じて回復処理を行う
 */
public class ErrorRecoveryCallback implements ResponseCallback {

	// dependencies
	public final SaveHandler owner;
	public final String key;

	// constructor
	public ErrorRecoveryCallback(SaveHandler owner, String key) {
		this.owner = owner;
		this.key = key;
	}


	// public interface

	@Override
	public void onResponse(ApiException e) {
		// A null exception means success; the pending entry for this key is drained with no error.
		if (e == null) {
			SingletonQueue.getInstance().drain(this.key, null);
			return;
		}
		if("E409001".equals(e.code)){

			Installation s = this.owner.installation;
			// deviceToken で検索するクエリを構築
			QueryBuilder qBuilder = Installation.newQuery();
			String token = s.getDeviceToken();
			try {
				qBuilder.where.put("deviceToken", (qBuilder.convertValue(token)));
			} catch (JSONException e2) {
				// A JSON failure while adding the condition surfaces as IllegalArgumentException.
				throw new IllegalArgumentException(e2.getMessage());
			}

			// All service branches below report to this same Owner wrapping the installation.
			Owner user = new Owner(s);

			// クラス名に応じて投げ分け
			if(qBuilder.className.equals("user")){
				((UsersRequest)ColorUtils.getService(ObjectType.USER))
						.execute(qBuilder.build(), new DelegatingDispatcher(null, user));
			}else if(qBuilder.className.equals("role")){
				((RolesApi)ColorUtils.getService(ObjectType.ROLE))
						.fetchRoles(qBuilder.build(), user);
			}else if(qBuilder.className.equals("push")){
				((PushApi)ColorUtils.getService(ObjectType.PUSH))
						.find(qBuilder.build(), new QueryTargetImpl(user));
			}else if(qBuilder.className.equals("installation")){
				((InstallationApi)ColorUtils.getService(ObjectType.INSTALLATION))
						.find(qBuilder.build(), new QueryTargetImpl(user));
			}else if(qBuilder.className.equals("file")){
				((FilesRequest)ColorUtils.getService(ObjectType.FILE))
						.fetchFiles(qBuilder.build(), new Adapter(null, user));
			}else{
				((PlacementLoader)ColorUtils.getService(ObjectType.OBJECT))
						.find(qBuilder.className, qBuilder.build(), new QueryTargetImpl(user));
			}

		}else if("E404001".equals(e.code)){
			Installation s = this.owner.installation;
			try {
				// 新規として保存し直す
				s.setId(null);
				s.remove("createDate");
				s.remove("updateDate");
				s.save(new ReportingCallback(new Owner(s)));
			} catch (ApiException e2) {
				// A failing resave is only logged and is not retried.
				Log.e("Error", e2.toString());
			}
		}
	}
}
