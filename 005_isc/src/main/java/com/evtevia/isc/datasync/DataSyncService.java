/*
 * Applies a sync request's items to an AgentRepository inside one database transaction and turns
 * the outcome into a DataSyncResponse. processRepository dispatches each item to dataAdd,
 * dataUpdate or dataDelete by its action. syncHandle reports every item as successful when the
 * transaction commits; otherwise it marks the response failed and reports every item as failed.
 * The constructor wires a DefaultAgentRepository to ObjectFactory's JdbcTemplate, and
 * setRepository can replace it.
 */
package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncProtocol;
import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.datasync.protocol.DataSyncResultItem;
import com.evtevia.isc.service.adapter.common.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class DataSyncService implements IDataSyncHandler {

    private Logger logger = Logger.getLogger(DataSyncService.class);

    protected AgentRepository repository;
    
    public DataSyncService() {
        // A repository given to setRepository must also have a JdbcTemplate, since
        // processRepository reads its DataSource.
        repository = new DefaultAgentRepository();
        JdbcTemplate jdbc = ObjectFactory.getJdbcTemplate();
        if(jdbc == null) {
            jdbc = new JdbcTemplate();
            jdbc.setDataSource(ObjectFactory.getDataSource());
        }
        repository.setJdbcTemplate(jdbc);
    }
    
    public DataSyncResponse syncHandle(final DataSyncRequest request) {
        List<DataSyncResultItem> rets = processRepository(request);

        // processRepository returns null only when the transaction failed, so null drives both the
        // response flag and the fallback below; for example, a failed request with three items
        // yields success false and three false results carrying their dataIds.
        boolean suc = rets != null;
        DataSyncResponse response = new DataSyncResponse(request.getAppId(), request.getDomain(), suc);
        response.setTransportId(request.getTransportId());

        if (rets == null) {
            rets = getFailResults(request.getDatas());
        }
        response.setResults(rets);
        return response;
    }

    
    private List<DataSyncResultItem> processRepository(final DataSyncRequest request) {
        final List<DataSyncRequestItem> datas = request.getDatas();
        // request.getDatas() must not be null: size() is called outside the try, so a null list
        // throws out of syncHandle instead of producing a failed response.
        final List<DataSyncResultItem> rets = new ArrayList<DataSyncResultItem>(datas.size());
        // A new transaction manager is built per request over the repository's DataSource, and the
        // repository's JdbcTemplate statements join this transaction because they use that same
        // DataSource.
        final DataSourceTransactionManager transactionManager = new DataSourceTransactionManager(repository.getJdbcTemplate().getDataSource());
        TransactionTemplate tt = new TransactionTemplate(transactionManager);
        try {
            tt.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    for (DataSyncRequestItem dataItem : datas) {
                        Map data = dataItem.getData();
                        // The result is marked successful before the write runs, so an action
                        // matching none of the three constants writes nothing yet still gets a
                        // true result.
                        DataSyncResultItem item = new DataSyncResultItem(true, dataItem.getDataId());
                        if (DataSyncProtocol.REQ_ACTION_ADD.equals(dataItem.getAction())) {
                            repository.dataAdd(request.getAppId(), request.getDomain(), data);
                        }else if (DataSyncProtocol.REQ_ACTION_UPDATE.equals(dataItem.getAction())) {
                            repository.dataUpdate(request.getAppId(), request.getDomain(), data);
                        }else if (DataSyncProtocol.REQ_ACTION_REMOVE.equals(dataItem.getAction())) {
                            repository.dataDelete(request.getAppId(), request.getDomain(), data);
                        }
                        rets.add(item);
                    }
                    return rets;
                }
            });
        } catch (Exception e) {
            // Any exception rolls the whole transaction back, so items written before the failing
            // one are undone and the partly filled list is discarded.
            logger.error("数据同步失败[" + request + "]", e);
            return null;
        }
        return rets;
    }

    private List<DataSyncResultItem> getFailResults(List<DataSyncRequestItem> datas) {
        List<DataSyncResultItem> results = new ArrayList<DataSyncResultItem>(datas.size());
        for (DataSyncRequestItem data : datas) {
            results.add(new DataSyncResultItem(false, data.getDataId()));
        }
        return results;
    }
    
    public void setRepository(AgentRepository repository) {
        this.repository = repository;
    }

}
