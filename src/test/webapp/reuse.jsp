<%@ taglib uri="com.cj.state" prefix="s" %>
<s:state name="b"/>
<% com.cj.state.stateTag t = new com.cj.state.stateTag();
t.setPageContext(pageContext);
t.setName("a"); t.setDefault("on"); t.setPrompt("P"); t.setNone("N"); t.setAutoSubmit(true); t.setId("i");
t.setStyle("s"); t.setClassName("k"); t.setCanadian(true); t.setPr(true); t.setDisabled(true);
t.doEndTag();
t.setName("b");
t.doEndTag();
t.setPrompt("P"); t.setCanadian(true); t.setDisabled(true);
t.release();
t.setName("b");
t.doEndTag(); %>
