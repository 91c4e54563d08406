/*
 * Runnable that sends the API's URL and params through HttpClient, passing the API itself as the
 * response listener.
 */
package cn.bravelin.p1.model.api;

import cn.bravelin.engine.net.HttpClient;

class SendTask implements Runnable{
    final BaseAPI api;
    SendTask(BaseAPI api0) {
        api=api0;
    }

    @Override
    public void run() {
        HttpClient.send(api.getUrl(), api.params, api);
    }
}
