/*
 * Example of the message-centre client (001_api): looks up departments and users, sends them a
 * message and uploads a material through the gateway, and prints what comes back.
 * Usage: MessageExample baseUrl producerId sm4Key sm2PublicKey
 */
package examples;

import com.aldenex.mobile.client.message.api.client.MsgQueryClient;
import com.aldenex.mobile.client.message.api.client.MsgRequestClient;
import com.aldenex.mobile.client.message.api.client.MsgSendClient;
import com.aldenex.mobile.client.message.api.config.WxMsgConfig;
import com.aldenex.mobile.client.message.api.entity.SendMsgParams;
import com.aldenex.mobile.client.message.api.entity.ToPartyQueryParams;
import com.aldenex.mobile.client.message.api.entity.ToPartyQueryResult;
import com.aldenex.mobile.client.message.api.entity.ToUserQueryParams;
import com.aldenex.mobile.client.message.api.entity.ToUserQueryResult;
import com.aldenex.mobile.client.message.api.entity.UploadMaterialParams;
import com.aldenex.mobile.client.message.api.entity.WxSendMsgResult;
import com.aldenex.mobile.client.message.api.entity.base.Paging;

public class MessageExample {

    /**
     * One application id serves the queries, the message and the material upload.
     */
    private static final String APP_ID = "example-app";

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: MessageExample baseUrl producerId sm4Key sm2PublicKey");
            System.exit(2);
        }
        // Producer id and the SM4 and SM2 keys go to the constructor; the base URL is set
        // separately from the first argument.
        WxMsgConfig config = new WxMsgConfig(args[1], args[2], args[3]);
        config.setBaseUrl(args[0]);
        // Query and send clients share this one request client, whose underlying client is closed
        // at the end.
        MsgRequestClient requestClient = new MsgRequestClient(config);
        MsgQueryClient queryClient = new MsgQueryClient(requestClient);
        MsgSendClient sendClient = new MsgSendClient(requestClient);

        // Departments are searched by name within APP_ID; the result carries total, page number
        // and page count besides its rows.
        Paging<ToPartyQueryResult> parties = queryClient.listToParty(new ToPartyQueryParams("Finance", APP_ID));
        System.out.println("departments named 'Finance': total " + parties.getTotal() + ", page "
                + parties.getPageNumber() + " of " + parties.getPageCount());
        for (ToPartyQueryResult party : parties.getRows()) {
            System.out.println("  " + party);
        }

        ToUserQueryParams userQuery = new ToUserQueryParams("Zhang", APP_ID);
        // One row per page, so the first matching user is shown and hasNext tells whether more
        // matched.
        userQuery.setPageSize(1);
        Paging<ToUserQueryResult> users = queryClient.listToUser(userQuery);
        System.out.println("users named 'Zhang': total " + users.getTotal() + ", page " + users.getPageNumber()
                + " of " + users.getPageCount() + ", hasNext " + users.isHasNext());
        for (ToUserQueryResult user : users.getRows()) {
            System.out.println("  " + user.getId() + " " + user.getUserName() + " (" + user.getOrgNamePath()
                    + ") wechatUserId=" + user.getWechatUserId());
        }

        SendMsgParams message = new SendMsgParams();
        message.setMessageAppId(APP_ID);
        message.setMsgType("text");
        message.setContent("The quarterly report is ready.");
        // Recipients are the first found user's WeChat id and the literal id nobody, joined with
        // |, so invalidUser can report the second; get(0) throws IndexOutOfBoundsException when no
        // user matched.
        message.setToUser(users.getRows().get(0).getWechatUserId() + "|nobody");
        // The department's numeric WeChat id is sent as text; get(0) throws when no department
        // matched.
        message.setToParty(String.valueOf(parties.getRows().get(0).getWechatOrgId()));
        WxSendMsgResult sent = sendClient.sendMsg(message);
        System.out.println("sent to users " + message.getToUser() + " and departments " + message.getToParty()
                + ": msgId=" + sent.getMsgId() + " invalidUser=" + sent.getInvalidUser()
                + " invalidParty=" + sent.getInvalidParty());

        UploadMaterialParams material = new UploadMaterialParams();
        material.setType("file");
        material.setFileExt("pdf");
        material.setFileName("quarterly-report.pdf");
        material.setAppId(APP_ID);
        // The value uploadMaterial returns is printed as the media id.
        System.out.println("uploaded material " + material.getFileName() + ": mediaId="
                + sendClient.uploadMaterial(material));
        // Closing the shared underlying client ends both the query and send clients, so neither
        // can be used after this line.
        requestClient.getClient().close();
    }
}
