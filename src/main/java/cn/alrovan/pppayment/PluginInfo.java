package cn.alrovan.pppayment;

public interface PluginInfo {
	Class[] getPluginClasses();
}
