/*
 * Writes one synced record into the table named by domain through the inherited jdbcTemplate,
 * keyed by the inherited uniqueFieldName column. dataAdd counts rows holding that key and hands
 * off to dataUpdate when any exist, so an add acts as an insert-or-update; dataUpdate and
 * dataDelete match on the same key. appId is accepted but not read here.
 */
package com.evtevia.isc.datasync;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 标准代理业务处理实现类
 *
 */
public class DefaultAgentRepository extends AgentRepository {

	private Logger logger = Logger.getLogger(DefaultAgentRepository.class);

	@Override
	public void dataAdd(String appId, String domain, Map data) {

		int cnt = 0;
		String id = (String) data.get(uniqueFieldName);

		// 如果表中存在数据，则执行修改操作
		StringBuilder countSql = new StringBuilder();
		countSql.append("select count(").append(uniqueFieldName);
		countSql.append(") as cnt from ").append(domain);
		countSql.append(" where ").append(uniqueFieldName);
		countSql.append("=?");
		// A count query always returns one row, so cnt is the number of rows already holding this
		// key, e.g. 1 when the record was synced before.
		cnt = this.jdbcTemplate.queryForObject(countSql.toString(), Integer.class, new Object[] { id });

		if (cnt > 0) {
			this.dataUpdate(appId, domain, data);
			return;
		}

		StringBuilder sql = new StringBuilder();
		StringBuilder valuesSql = new StringBuilder();

		sql.append("insert into ").append(domain);
		sql.append("(");
		valuesSql.append(" values (");

		final Object[] values = new Object[data.size()];

		int i = 0;
		// Column names, placeholders and values are filled in the same loop, so their positions
		// line up whatever order the map iterates in.
		for (Object key : data.keySet()) {
			String fieldName = (String) key;
			values[i] = data.get(key);

			if (i > 0) {
				sql.append(",");
				valuesSql.append(",");
			}
			sql.append(fieldName);
			valuesSql.append("?");
			++i;
		}
		sql.append(")");
		valuesSql.append(")");
		sql.append(valuesSql);

		logger.debug("执行数据操作:" + sql.toString());
		this.jdbcTemplate.update(sql.toString(), values);

	}

	@Override
	public void dataUpdate(String appId, String domain, Map data) {

		StringBuilder sql = new StringBuilder();
		sql.append("update ").append(domain);
		sql.append(" set ");

		String id = (String) data.get(uniqueFieldName);
		// Removing the key keeps it out of the SET list and also drops it from the caller's map;
		// its value goes last, bound to the where clause. E.g. {id=7, name=a} gives "update T set
		// name=? where id=?" with values [a, 7].
		data.remove(uniqueFieldName);

		final Object[] values = new Object[data.size() + 1];

		int i = 0;
		for (Object key : data.keySet()) {
			String fieldName = (String) key;
			values[i] = data.get(key);

			if (i > 0) {
				sql.append(",");
			}
			sql.append(fieldName).append("=?");
			++i;
		}
		sql.append(" where ").append(uniqueFieldName);
		sql.append("=?");
		values[i] = id;

		this.jdbcTemplate.update(sql.toString(), values);
	}

	@Override
	public void dataDelete(String appId, String domain, Map data) {

		StringBuilder sql = new StringBuilder();
		sql.append("delete from ").append(domain);
		sql.append(" where ").append(uniqueFieldName);
		sql.append("=?");

		String id = (String) data.get(uniqueFieldName);
		Object[] values = { id };

		this.jdbcTemplate.update(sql.toString(), values);
	}

}
