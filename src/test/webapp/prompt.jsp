<%@ taglib uri="com.cj.state" prefix="s" %>
<s:state name="a" prompt="Pick" none="None"/>
<s:state name="b" prompt="Pick" none="None" default="None"/>
<s:state name="c" prompt="Pick" none="None" default="ny"/>
