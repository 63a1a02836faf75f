/*
 * Reruns the startup check after SplashCallback's delayed post: it clears the DataRequest's shared
 * params map and url, then calls checkVersion with the stored version name and code and the
 * DataRequest's context.
 */
package id.my.match.dataku.utility.network;

class RetryTask implements Runnable {
    final SplashCallback splashCallback;

    RetryTask(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void run() {
        this.splashCallback.dataRequest.params.clear();
        this.splashCallback.dataRequest.url = "";
        this.splashCallback.dataRequest.checkVersion(this.splashCallback.versionName, this.splashCallback.versionCode, this.splashCallback.dataRequest.context);
    }
}
