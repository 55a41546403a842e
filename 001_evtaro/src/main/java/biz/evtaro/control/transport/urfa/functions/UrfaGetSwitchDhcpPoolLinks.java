package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetSwitchDhcpPoolLinks {

	private UrfaManager manager;
	private boolean invoked = false;

	// Входные параметры
	private Integer switch_id;

	// Выходные параметры
	private Integer num_of_pools;
	private int[] poolId;
	private InetAddress[] gateway;
	private InetAddress[] netmask;
	private InetAddress[] dns1_server;
	private InetAddress[] dns2_server;
	private InetAddress[] ntp_server;
	private String[] domain_name;
	private Integer[] block_pool_id;
	private Integer[] lease_time;
	private Integer[] block_action_type;
	private Integer[] ranges_size;
	private InetAddress[][] first_addr;
	private InetAddress[][] last_addr;
	
	public UrfaGetSwitchDhcpPoolLinks(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Unlike the other functions here, invoked is set only after the whole reply is parsed, so
	 * getters throw if any read fails. A second call is allowed and replaces the results.
	 */
	public void call() throws UrfaException {
		UrfaInvocation invocation = manager.startInvocation(0x1160);
		try {
			// switch_id is a boxed Integer, so calling this without setSwitchId throws
			// NullPointerException before anything is sent.
			invocation.putInt(switch_id.intValue());
			invocation.invoke();
			// The pool count sizes all per-pool arrays, so index i describes one pool in every
			// array.
			num_of_pools = invocation.getInt();
			poolId = new int[num_of_pools];
			gateway = new InetAddress[num_of_pools];
			netmask = new InetAddress[num_of_pools];
			dns1_server = new InetAddress[num_of_pools];
			dns2_server = new InetAddress[num_of_pools];
			ntp_server = new InetAddress[num_of_pools];
			domain_name = new String[num_of_pools];
			block_pool_id = new Integer[num_of_pools];
			lease_time = new Integer[num_of_pools];
			block_action_type = new Integer[num_of_pools];
			ranges_size =  new Integer[num_of_pools];
			first_addr = new InetAddress[num_of_pools][];
			last_addr = new InetAddress[num_of_pools][];
			for (int i=0;i<num_of_pools;i++){
				poolId[i] = invocation.getInt();
				gateway[i] = invocation.getIpAddress();
				netmask[i] = invocation.getIpAddress();
				dns1_server[i] = invocation.getIpAddress();
				dns2_server[i] = invocation.getIpAddress();
				ntp_server[i] = invocation.getIpAddress();
				domain_name[i] = invocation.getString();
				block_pool_id[i] = invocation.getInt();
				lease_time[i] = invocation.getInt();
				block_action_type[i] = invocation.getInt();
				// Each pool carries its own range count, which sizes that pool's first/last
				// arrays. Every range is read as a first and last address pair, in that order.
				ranges_size[i] = invocation.getInt();
				first_addr[i] = new InetAddress[ranges_size[i]];
				last_addr[i] = new InetAddress[ranges_size[i]];
				for (int j=0;j<ranges_size[i];j++){
					first_addr[i][j] = invocation.getIpAddress();
					last_addr[i][j] = invocation.getIpAddress();
				}
			}
			invoked = true;
		} finally {
			invocation.close();
		}
	}

	/**
	 * Set identifier of switch.
	 * 
	 * @param switchId identifier of switch.
	 */
	public void setSwitchId(int switchId) {
		// Not guarded by invoked, so the id can be changed between calls.
		this.switch_id = switchId;
	}

	
	/**
	 * Get number of pools for given switch
	 * 
	 * @return number of pools for given switch.
	 */
	public int getNumberPools(){
		if (invoked){
			return num_of_pools;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Get an array of pool IDs for given switch.
	 * 
	 * @return an array with pool IDs for given switch.
	 */
	public int[] getPoolId(){
		if (invoked){
			return poolId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Get an array of gateway's IPs.
	 * 
	 * @return an array of gateway's IPs.
	 */
	public InetAddress[] getGetways(){
		if (invoked){
			return gateway;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Get an array of network mask addresses.
	 * 
	 * @return an array of network mask addresses.
	 */
	public InetAddress[] getNetmasks(){
		if (invoked){
			return netmask;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get a name of Pool in "<POOL GATEWAY>/<POOL NETMASK>" format
	 * 
	 * @param pool_index is a seq def of a pool.
	 * @return a string name of given pool.
	 */
	public String getNameOfPool(int pool_index){
		if (invoked){
			return (gateway[pool_index].getHostAddress().toString()+"/"+netmask[pool_index].getHostAddress().toString());
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
}
