package com.evtevia.isc.service.adapter.cache.servlet;

import com.evtevia.isc.service.adapter.cache.impl.JmsReceiveImp;
import com.evtevia.isc.service.adapter.cache.jms.IMqJmsService;
import com.evtevia.isc.service.adapter.cache.jms.MqJmsServiceImpl;
import com.evtevia.isc.service.adapter.factory.agent.config.CacheConfig;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.utils.PropertyUtil;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class InitAdapterServlet extends HttpServlet {

	private static final long serialVersionUID = 747154982918578292L;
	private IMqJmsService jmsReceiver;

	public InitAdapterServlet() {
		jmsReceiver = new MqJmsServiceImpl();
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occurs
	 */
	public void init(ServletConfig config) throws ServletException{
		//加载参数信息
		PropertyUtil.newInstance(ConfigHolder.agentConfigFileName);
		// Format is entries separated by ';', each "name:v1,v2". An entry without ':' followed by
		// text makes inf_adapter[1] throw ArrayIndexOutOfBoundsException, and init fails.
		String adapter = PropertyUtil.getMsg("inf_adapter");
		String[] inf_adapters = adapter.split(";");
		for (int i = 0; i < inf_adapters.length; i++) {
			String[] inf_adapter = inf_adapters[i].split(":");
			Set<String> set = new HashSet<String>();
			String[] inf = inf_adapter[1].split(",");
			for (int j = 0; j < inf.length; j++) {
				set.add(inf[j]);
			}
		}
		
		try{
			// A failure to connect (getMqJmsConnection answers "connexc" and leaves no connection)
			// or to register JmsReceiveImp fails init, so the container reports the servlet
			// unavailable.
			jmsReceiver.getMqJmsConnection(PropertyUtil.getMsg(CacheConfig.cacheJmsURIPropKey),PropertyUtil.getMsg(CacheConfig.cacheJmsTopicPropKey));
			jmsReceiver.receiveMessageByMq(new JmsReceiveImp(),"");
		}catch(Exception e){
			throw new ServletException("缓存同步JMS监听启动失败", e);
		}
	}

	public void destroy() {
		try {
			jmsReceiver.close();
		} catch (Exception e) {
			// MqJmsServiceImpl.close logs its own failures
		}
	}

}
