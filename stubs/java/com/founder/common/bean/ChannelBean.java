// Stand-in for the maker's common library (com.founder.common, not served): ChannelBean, a live channel handed to the player controls.
package com.founder.common.bean;

public class ChannelBean {
}
