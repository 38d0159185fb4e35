/*
 * valdetor-main.js: the functions that the HTML and scripts written by valdetor.web.widgets call.
 * Needs jQuery (lib/jquery/jquery.min.js), which every Page links before this file.
 */

// The editable CheckBox and StarCheckBox images, as CheckBox.java and StarCheckBox.java write them.
var VALDETOR_CB_CHECKED = 'data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA0NSA0NSI+PGRlZnM+PHN0eWxlPi5jbHMtMXtmaWxsOiM0ZTRlNGU7fS5jbHMtMntmaWxsOiNmZmY7fTwvc3R5bGU+PC9kZWZzPjxyZWN0IGNsYXNzPSJjbHMtMSIgd2lkdGg9IjQ1IiBoZWlnaHQ9IjQ1IiByeD0iOS42MiIvPjxwYXRoIGNsYXNzPSJjbHMtMiIgZD0iTTE5LjEyLDMyLjVhMi40OSwyLjQ5LDAsMCwxLTEuNzctLjczTDkuMTIsMjMuNTRBMi41LDIuNSwwLDAsMSwxMi42NSwyMGw2LjQ3LDYuNDZMMzIuMzUsMTMuMjNhMi41LDIuNSwwLDAsMSwzLjUzLDMuNTRsLTE1LDE1QTIuNDcsMi40NywwLDAsMSwxOS4xMiwzMi41WiIvPjwvc3ZnPg==';
var VALDETOR_CB_UNCHECKED = 'data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA0NSA0NSI+PGRlZnM+PHN0eWxlPi5jbHMtMXtmaWxsOiM0ZTRlNGU7fTwvc3R5bGU+PC9kZWZzPjx0aXRsZT5VbmNoZWNrZWQgQWN0aXZlPC90aXRsZT48cGF0aCBjbGFzcz0iY2xzLTEiIGQ9Ik0zNS4zOCwzQTYuNjMsNi42MywwLDAsMSw0Miw5LjYyVjM1LjM4QTYuNjMsNi42MywwLDAsMSwzNS4zOCw0Mkg5LjYyQTYuNjMsNi42MywwLDAsMSwzLDM1LjM4VjkuNjJBNi42Myw2LjYzLDAsMCwxLDkuNjIsM0gzNS4zOG0wLTNIOS42MkE5LjYyLDkuNjIsMCwwLDAsMCw5LjYyVjM1LjM4QTkuNjIsOS42MiwwLDAsMCw5LjYyLDQ1SDM1LjM4QTkuNjIsOS42MiwwLDAsMCw0NSwzNS4zOFY5LjYyQTkuNjIsOS42MiwwLDAsMCwzNS4zOCwwWiIvPjwvc3ZnPg==';
var VALDETOR_STAR_CHECKED = 'data:image/svg+xml;base64,PHN2ZyBpZD0iTGF5ZXJfMSIgZGF0YS1uYW1lPSJMYXllciAxIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciIHZpZXdCb3g9IjAgMCA1MTkuOTMgNDk2LjQ4Ij48ZGVmcz48c3R5bGU+LmNscy0xe2ZpbGw6I2Y5ZTI2ZTtzdHJva2U6I2RkYzY2NDtzdHJva2UtbWl0ZXJsaW1pdDoxMDt9PC9zdHlsZT48L2RlZnM+PHBhdGggY2xhc3M9ImNscy0xIiBkPSJNMjc3Ljc2LDExLjU2bDY0LjgxLDEzMS4zMmExOS44MiwxOS44MiwwLDAsMCwxNC45NCwxMC44NWwxNDQuOTIsMjEuMDZhMTkuODQsMTkuODQsMCwwLDEsMTEsMzMuODRMNDA4LjU2LDMxMC44NWExOS44NCwxOS44NCwwLDAsMC01LjcxLDE3LjU2bDI0Ljc2LDE0NC4zNGExOS44NCwxOS44NCwwLDAsMS0yOC43OSwyMC45MUwyNjkuMiw0MjUuNTFhMTkuODIsMTkuODIsMCwwLDAtMTguNDYsMEwxMjEuMTEsNDkzLjY2YTE5Ljg0LDE5Ljg0LDAsMCwxLTI4Ljc4LTIwLjkxbDI0Ljc1LTE0NC4zNGExOS44MywxOS44MywwLDAsMC01LjctMTcuNTZMNi41MSwyMDguNjNhMTkuODQsMTkuODQsMCwwLDEsMTEtMzMuODRsMTQ0LjkyLTIxLjA2YTE5LjgzLDE5LjgzLDAsMCwwLDE0Ljk0LTEwLjg1TDI0Mi4xOCwxMS41NkExOS44NCwxOS44NCwwLDAsMSwyNzcuNzYsMTEuNTZaIi8+PC9zdmc+';
var VALDETOR_STAR_UNCHECKED = 'data:image/svg+xml;base64,PHN2ZyBmaWxsPSIjMDAwMDAwIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciICB2aWV3Qm94PSIwIDAgMjQgMjQiIHdpZHRoPSIyNHB4IiBoZWlnaHQ9IjI0cHgiPjxwYXRoIGQ9Ik0gMTIgNS4xMDkzNzUgTCAxMy41NDI5NjkgOC43NDIxODggTCAxNC4wMTU2MjUgOS44NDM3NSBMIDE1LjIxMDkzOCA5Ljk0OTIxOSBMIDE5LjE0MDYyNSAxMC4yOTY4NzUgTCAxNi4xNjQwNjMgMTIuODg2NzE5IEwgMTUuMjU3ODEzIDEzLjY3NTc4MSBMIDE1LjUyNzM0NCAxNC44NDM3NSBMIDE2LjQxNDA2MyAxOC42OTE0MDYgTCAxMy4wMjczNDQgMTYuNjYwMTU2IEwgMTIgMTYuMDQyOTY5IEwgMTAuOTcyNjU2IDE2LjY2MDE1NiBMIDcuNTg1OTM4IDE4LjY5MTQwNiBMIDguNDcyNjU2IDE0Ljg0Mzc1IEwgOC43NDIxODggMTMuNjc1NzgxIEwgNy44MzU5MzggMTIuODg2NzE5IEwgNC44NTkzNzUgMTAuMjk2ODc1IEwgOC43ODkwNjMgOS45NTMxMjUgTCA5Ljk4NDM3NSA5Ljg0NzY1NiBMIDEwLjQ1NzAzMSA4Ljc0MjE4OCBMIDEyIDUuMTA5Mzc1IE0gMTIgMCBMIDguNjEzMjgxIDcuOTYwOTM4IEwgMCA4LjcxODc1IEwgNi41MjM0MzggMTQuMzk4NDM4IEwgNC41ODU5MzggMjIuODI0MjE5IEwgMTIgMTguMzc4OTA2IEwgMTkuNDE0MDYzIDIyLjgyODEyNSBMIDE3LjQ3NjU2MyAxNC4zOTg0MzggTCAyNCA4LjcxODc1IEwgMTUuMzg2NzE5IDcuOTYwOTM4IFoiLz48L3N2Zz4=';
var VALDETOR_TOGGLE_CHECKED = '?GetFile=TOGGLE_SELECTED.svg';
var VALDETOR_TOGGLE_UNCHECKED = '?GetFile=TOGGLE_UNSELECTED.svg';

//------------------------------------------------------------------------------ requests

/** strBase (a form's action) or this page, without its #fragment, with strParams added to the query. */
function valdetorUrl(strBase, strParams)
{
	var strUrl = (strBase ? strBase : location.href).split('#')[0];
	return strUrl + (strUrl.indexOf('?') < 0 ? '?' : '&') + strParams;
}

/** Posts json as the request body; the answer comes as text, or parsed when strType is 'json'. */
function valdetorPost(strUrl, json, strType)
{
	return $.ajax({url: strUrl, type: 'POST', data: JSON.stringify(json), contentType: 'application/json', dataType: strType || 'text'});
}

/**
 * The form's fields as Page reads them from a JSON body, one value a name. A checked CheckBox or
 * RadioButton (value Y) sends "checked"; an unchecked one leaves its hidden N.
 */
function valdetorFormJSON(form)
{
	var json = {};
	$(form).find('input, select, textarea').each(function()
	{
		if (!this.name || this.disabled || /^(submit|button|image|reset|file)$/.test(this.type))
		{
			return;
		}
		if (this.type == 'checkbox' || this.type == 'radio')
		{
			if (this.checked)
			{
				json[this.name] = (this.value == 'Y') ? 'checked' : this.value;
			}
		}
		else
		{
			json[this.name] = $(this).val();
		}
	});
	return json;
}

/** Submits the form the ordinary way, with strButton=strValue as if that button was pressed. */
function valdetorSubmit(form, strButton, strValue)
{
	if (strButton && strButton != 'null')
	{
		$('<input type="hidden">').attr('name', strButton).val(strValue).appendTo(form);
	}
	form.submit();
}

/** Runs the element's change handlers, as a change by the user would. */
function valdetorChanged(el)
{
	el.dispatchEvent(new Event('change', {bubbles: true}));
}

/**
 * Posts the form's fields as JSON to its action (or this page) with ?ajax=: a blank key runs the
 * page's post cycle and answers the page, which replaces this one; an action with ajax=<key>
 * reaches that IAjax. Returns the request, so a caller can read a JSON answer.
 */
function submitFormUsingAjax(form, strButton, strValue)
{
	form = $(form)[0];
	var json = valdetorFormJSON(form);
	if (strButton != null)
	{
		json[strButton] = strValue;
	}
	var strAction = form.getAttribute('action');
	var strUrl = (strAction && strAction.indexOf('ajax=') >= 0) ? strAction.split('#')[0] : valdetorUrl(strAction, 'ajax=');
	return valdetorPost(strUrl, json).done(function(strAnswer)
	{
		if ($.trim(strAnswer).charAt(0) == '<')
		{
			document.body.innerHTML = new DOMParser().parseFromString(strAnswer, 'text/html').body.innerHTML;
			if (typeof valdetor_on_load == 'function')
			{
				valdetor_on_load();
			}
		}
	});
}

/** Posts the form's fields and replaces the component with CSS ID strTarget by its new HTML. */
function postAndReload(el, strForm, strTarget)
{
	var form = document.getElementById(strForm);
	var strUrl = valdetorUrl(form.getAttribute('action'), 'ajax=&GetFromID=' + strTarget);
	return valdetorPost(strUrl, valdetorFormJSON(form)).done(function(strHTML)
	{
		$(document.getElementById(strTarget)).replaceWith(strHTML);
	});
}

function postAndReloadAndClose(el, strForm, strTarget, strDialog)
{
	return postAndReload(el, strForm, strTarget).done(function()
	{
		hideDialog(strDialog);
	});
}

/** Enter clicks the button named strName. */
function clickButton(event, strName)
{
	if (event.keyCode == 13)
	{
		event.preventDefault();
		var button = document.getElementsByName(strName)[0];
		if (button)
		{
			button.click();
		}
	}
}

/** Enter clicks el. */
function text_field_enter_no_disable(event, el)
{
	if (event.keyCode == 13)
	{
		event.preventDefault();
		el.click();
	}
}

function appendTolist(list, element)
{
	$(list).append(element);
}

function cloneComponent(target, source)
{
	$(target).append($(source).clone());
}

/** Like cloneComponent, with the sequence added to every id and name in the copy. */
function cloneComponentWithSequence(target, source, sequence)
{
	var clone = $(source).clone();
	clone.find('[id], [name]').addBack('[id], [name]').each(function()
	{
		if (this.id)
		{
			this.id += sequence;
		}
		if (this.getAttribute('name'))
		{
			this.setAttribute('name', this.getAttribute('name') + sequence);
		}
	});
	$(target).append(clone);
}

/** Submits the form with the given button on commit; 'null' (no button set) sends none. */
function ComboBoxQuickEdit(strForm, strButton, strValue, el)
{
	this.form = document.getElementById(strForm);
	this.strButton = strButton;
	this.strValue = strValue;
	this.el = el;
}

ComboBoxQuickEdit.prototype.commit = function()
{
	valdetorSubmit(this.form, this.strButton, this.strValue);
};

/** Turns the label into a text field posted under the label's name; Enter or leaving it commits. */
function LabelQuickTextEdit(strForm, strButton, strValue, el)
{
	ComboBoxQuickEdit.call(this, strForm, strButton, strValue, el);
}

LabelQuickTextEdit.prototype.startEdit = function()
{
	var self = this;
	var bDone = false;
	var tf = $('<input type="text">').attr('name', $(this.el).attr('name')).val($.trim($(this.el).text()));
	var commit = function()
	{
		if (!bDone)
		{
			bDone = true;
			valdetorSubmit(self.form, self.strButton, self.strValue);
		}
	};
	tf.on('keydown', function(event)
	{
		if (event.keyCode == 13)
		{
			event.preventDefault();
			commit();
		}
	});
	tf.on('blur', commit);
	$(this.el).hide().after(tf);
	tf.focus();
};

/** The page's address without its query, for chart clicks that add ?PageID=. */
function getBaseUiUrl()
{
	return location.origin + location.pathname;
}

//------------------------------------------------------------------------------ dialogs and menus

/** The element with this id, else the first with this name. */
function valdetorElement(strName)
{
	return document.getElementById(strName) || document.getElementsByName(strName)[0];
}

function showDialog(strName)
{
	hideMenus();
	$(valdetorElement(strName)).addClass('nshow');
}

function hideDialog(strName)
{
	$(valdetorElement(strName)).removeClass('nshow');
}

/** Drops a top-level menu down, or folds it up when it is down; other menus close. */
function nmenuShow(el)
{
	var ul = $(el).closest('li').children('ul');
	var bShow = ul.hasClass('nmenuhide');
	hideMenus();
	if (bShow)
	{
		ul.removeClass('nmenuhide').addClass('nmenushow');
	}
}

function nmenuShowSubMenu(el)
{
	$(el).closest('li').children('ul').toggleClass('nsubmenuhide nsubmenushow');
}

function hideMenus()
{
	$('ul.nmenushow').removeClass('nmenushow').addClass('nmenuhide');
	$('ul.nsubmenushow').removeClass('nsubmenushow').addClass('nsubmenuhide');
}

/** Shows the container's flyout to its right or, with 'left', to its left. */
function hoverShowContent(el, strAlign)
{
	el.style.position = 'relative';
	$(el).children('.flyout').addClass('nshow').toggleClass('flyout_left', strAlign == 'left');
}

function hoverHideContent(el)
{
	var flyout = $(el).closest('.flyout');
	(flyout.length ? flyout : $('.flyout')).removeClass('nshow');
}

/** Shows or hides a ToggleContainer's content; the icon turns to point right while it is hidden. */
function ntc_toggle(el)
{
	var container = $(el).closest('.nstc');
	var content = container.find('[data-togglecontainer]').first();
	var bShow = content.css('display') == 'none';
	content.css('display', bShow ? '' : 'none');
	container.find('[data-toggleicon]').first().css('transform', bShow ? '' : 'rotate(-90deg)');
}

/** Flips a SelectableContainer's hidden N/Y. */
function toggleSelectableContainer(el)
{
	var hidden = $(el).children('input.nsch');
	var bSelected = hidden.val() != 'Y';
	hidden.val(bSelected ? 'Y' : 'N');
	$(el).toggleClass('nsc_selected', bSelected);
}

//------------------------------------------------------------------------------ inputs

/** Sets a CheckBox's hidden checkbox and the image after it. */
function valdetorSetCheckBox(cb, bChecked)
{
	cb.checked = bChecked;
	$(cb).nextAll('img').first().attr('src', bChecked ? VALDETOR_CB_CHECKED : VALDETOR_CB_UNCHECKED);
}

/** Sets a ToggleCheckBox or StarCheckBox image and the hidden input after it to Y or N. */
function valdetorSetImageCheck(img, bChecked, strChecked, strUnchecked)
{
	img.setAttribute('data-checkvalue', bChecked ? 'Y' : 'N');
	img.src = bChecked ? strChecked : strUnchecked;
	$(img).nextAll('input[type=hidden]').first().val(bChecked ? 'Y' : 'N');
}

/** Clicking a CheckBox's image flips it; a click on the checkbox itself (from its label) has already. */
function cb_toggle(el)
{
	var cb = (el.tagName == 'INPUT') ? el : $(el).prevAll('input[type=checkbox]')[0];
	valdetorSetCheckBox(cb, (cb == el) ? cb.checked : !cb.checked);
	if (cb != el)
	{
		valdetorChanged(cb);
	}
}

function tcb_toggle(img)
{
	valdetorSetImageCheck(img, img.getAttribute('data-checkvalue') != 'Y', VALDETOR_TOGGLE_CHECKED, VALDETOR_TOGGLE_UNCHECKED);
	valdetorChanged(img);
}

function tcb_star(img)
{
	valdetorSetImageCheck(img, img.getAttribute('data-checkvalue') != 'Y', VALDETOR_STAR_CHECKED, VALDETOR_STAR_UNCHECKED);
	valdetorChanged(img);
}

var bValdetorGroupChecked = false;

/** When el is checked, the other boxes of its CheckBoxGroup (by name) are cleared. */
function ncbg_toggle(el)
{
	bValdetorGroupChecked = (el.tagName == 'IMG') ? el.getAttribute('data-checkvalue') == 'Y' : el.checked;
	for (var n = 1; bValdetorGroupChecked && n < arguments.length; n++)
	{
		$('[name="TF_' + arguments[n] + '"], [data-checkname="TF_' + arguments[n] + '"]').each(function()
		{
			if (this.type == 'checkbox')
			{
				valdetorSetCheckBox(this, false);
			}
			else if (this.type == 'radio')
			{
				this.checked = false;
			}
			else if (this.hasAttribute('data-checkvalue'))
			{
				valdetorSetImageCheck(this, false, VALDETOR_TOGGLE_CHECKED, VALDETOR_TOGGLE_UNCHECKED);
			}
		});
	}
}

/** The group's riders (by name) show while the box just changed is checked. */
function ncbg_toggle_visible()
{
	for (var n = 0; n < arguments.length; n++)
	{
		$('[name="' + arguments[n] + '"], [name="TF_' + arguments[n] + '"]').toggleClass('nshide', !bValdetorGroupChecked);
	}
}

/** Shows or hides the password in the field with id strID. */
function togglePWEyeText(img, strID)
{
	var tf = document.getElementById(strID);
	tf.type = (tf.type == 'password') ? 'text' : 'password';
}

/** Type-ahead: asks the ComboTextField's ajax key for matches to the typed text and lists them under the field. */
function nctf_change(event, el, strKey)
{
	if (event.keyCode == 27)
	{
		nctf_lost_focus(el);
		return;
	}
	// keydown comes before the key changes the field
	setTimeout(function()
	{
		valdetorPost(valdetorUrl(null, 'ajax=' + strKey), {User: el.value}, 'json').done(function(json)
		{
			if (json.User != el.value)
			{
				return;
			}
			nctf_lost_focus(el);
			var list = $('<div class="nctf_list"></div>');
			$.each(json.Matching || [], function(n, match)
			{
				$('<div></div>').text(match.Text).on('mousedown', function(event)
				{
					event.preventDefault();
					el.value = match.Text;
					nctf_lost_focus(el);
					valdetorChanged(el);
				}).appendTo(list);
			});
			if (list.children().length)
			{
				var position = $(el).offset();
				el.nctfList = list.css({left: position.left, top: position.top + $(el).outerHeight()}).appendTo(document.body);
			}
		});
	}, 0);
}

function nctf_lost_focus(el)
{
	if (el.nctfList)
	{
		el.nctfList.remove();
		el.nctfList = null;
	}
}

/** Sends the picked image as multipart (part TF_<id>) to the route apiName, then goes to redirectPage. */
function uploadImage(input, strRedirectPage, strApiName)
{
	var data = new FormData();
	data.append('TF_' + input.id, input.files[0]);
	$.ajax({url: strApiName, type: 'POST', data: data, processData: false, contentType: false}).done(function()
	{
		location.href = strRedirectPage;
	});
}

//------------------------------------------------------------------------------ date picker

/**
 * Opens a date picker under the field that fills it in a format DateField reads: MM/dd/yyyy,
 * hh:mm AM, or both. Called with the field alone (table date cells) it picks a date.
 */
function ncal_popup(el, event, bShowDate, bShowTime)
{
	return new ValdetorCalendar(el, bShowDate !== false, bShowTime === true);
}

function ncal_popup_relative(el)
{
	return ncal_popup(el, null, true, false);
}

function valdetorPad(n)
{
	return (n < 10 ? '0' : '') + n;
}

/** The date in the field (MM/dd/yyyy or yyyy-MM-dd, and hh:mm AM), or now. */
function valdetorParseDate(str)
{
	var date = new Date();
	date.setSeconds(0, 0);
	var astr = /(\d{1,2})\/(\d{1,2})\/(\d{4})/.exec(str);
	if (astr)
	{
		date = new Date(+astr[3], astr[1] - 1, +astr[2], date.getHours(), date.getMinutes());
	}
	astr = /(\d{4})-(\d{1,2})-(\d{1,2})/.exec(str);
	if (astr)
	{
		date = new Date(+astr[1], astr[2] - 1, +astr[3], date.getHours(), date.getMinutes());
	}
	astr = /(\d{1,2}):(\d{2})\s*(AM|PM)?/i.exec(str);
	if (astr)
	{
		var nHour = +astr[1] % 12 + ((astr[3] || '').toUpperCase() == 'PM' ? 12 : 0);
		date.setHours(astr[3] ? nHour : +astr[1], +astr[2]);
	}
	return date;
}

function ValdetorCalendar(el, bShowDate, bShowTime)
{
	$('.ncal').remove();
	this.el = el;
	this.bShowDate = bShowDate;
	this.bShowTime = bShowTime;
	this.date = valdetorParseDate(el.value);
	this.div = $('<div class="ncal"></div>').on('click', function(event)
	{
		event.stopPropagation();
	});
	var position = $(el).offset();
	this.div.css({left: position.left, top: position.top + $(el).outerHeight()}).appendTo(document.body);
	this.draw();
}

/** After the pick, the field's form is submitted with strName=strValue. */
ValdetorCalendar.prototype.setQuickEdit = function(strName, strValue)
{
	this.strAction = strName;
	this.strActionValue = strValue;
	return this;
};

ValdetorCalendar.prototype.draw = function()
{
	var self = this;
	var date = this.date;
	this.div.empty();
	if (this.bShowDate)
	{
		var head = $('<div class="ncal_head"><button type="button">&lt;</button><span></span><button type="button">&gt;</button></div>');
		head.find('span').text(date.toLocaleString('en-US', {month: 'long', year: 'numeric'}));
		head.find('button').each(function(n)
		{
			$(this).on('click', function()
			{
				self.date = new Date(date.getFullYear(), date.getMonth() + (n == 0 ? -1 : 1), 1, date.getHours(), date.getMinutes());
				self.draw();
			});
		});
		var table = $('<table class="ncal_days"><tr><th>Su</th><th>Mo</th><th>Tu</th><th>We</th><th>Th</th><th>Fr</th><th>Sa</th></tr></table>');
		var nFirst = new Date(date.getFullYear(), date.getMonth(), 1).getDay();
		var nDays = new Date(date.getFullYear(), date.getMonth() + 1, 0).getDate();
		var tr = $('<tr></tr>').appendTo(table);
		for (var n = 0; n < nFirst; n++)
		{
			tr.append('<td></td>');
		}
		for (var nDay = 1; nDay <= nDays; nDay++)
		{
			if (nDay > 1 && (nFirst + nDay - 1) % 7 == 0)
			{
				tr = $('<tr></tr>').appendTo(table);
			}
			$('<td class="ncal_day"></td>').text(nDay).toggleClass('ncal_sel', nDay == date.getDate()).appendTo(tr);
		}
		table.on('click', 'td.ncal_day', function()
		{
			self.date.setDate(+$(this).text());
			if (self.bShowTime)
			{
				self.draw();
			}
			else
			{
				self.fill();
			}
		});
		this.div.append(head, table);
	}
	if (this.bShowTime)
	{
		var time = $('<div class="ncal_time"><select></select>:<select></select><select><option>AM</option><option>PM</option></select><button type="button">OK</button></div>');
		var selects = time.find('select');
		for (var nHour = 1; nHour <= 12; nHour++)
		{
			selects.eq(0).append($('<option></option>').text(valdetorPad(nHour)));
		}
		for (var nMinute = 0; nMinute < 60; nMinute++)
		{
			selects.eq(1).append($('<option></option>').text(valdetorPad(nMinute)));
		}
		selects.eq(0).val(valdetorPad(date.getHours() % 12 || 12));
		selects.eq(1).val(valdetorPad(date.getMinutes()));
		selects.eq(2).val(date.getHours() < 12 ? 'AM' : 'PM');
		selects.on('change', function()
		{
			self.date.setHours(+selects.eq(0).val() % 12 + (selects.eq(2).val() == 'PM' ? 12 : 0), +selects.eq(1).val());
		});
		time.find('button').on('click', function()
		{
			self.fill();
		});
		this.div.append(time);
	}
};

ValdetorCalendar.prototype.fill = function()
{
	var date = this.date;
	var astr = [];
	if (this.bShowDate)
	{
		astr.push(valdetorPad(date.getMonth() + 1) + '/' + valdetorPad(date.getDate()) + '/' + date.getFullYear());
	}
	if (this.bShowTime)
	{
		astr.push(valdetorPad(date.getHours() % 12 || 12) + ':' + valdetorPad(date.getMinutes()) + ' ' + (date.getHours() < 12 ? 'AM' : 'PM'));
	}
	this.el.value = astr.join(' ');
	this.div.remove();
	valdetorChanged(this.el);
	if (this.strAction)
	{
		valdetorSubmit(this.el.form, this.strAction, this.strActionValue);
	}
};

//------------------------------------------------------------------------------ MultiSelect

var valdetorMultiSelect = null;

/** A ?GetFile=MultiSelect_<name>&request=... address for the MultiSelect (its table.nms). */
function valdetorMSUrl(ms, strRequest, strMore)
{
	return valdetorUrl(null, 'GetFile=' + encodeURIComponent('MultiSelect_' + ms.find('.nms_inner').attr('name')) + '&request=' + strRequest + (strMore || ''));
}

/** Adds one selection (once) and rewrites the hidden value that MultiSelect.post splits on ";". */
function valdetorMSAdd(ms, str)
{
	str = $.trim(str);
	var saved = ms.find('.nms_inner_saved');
	var astrSaved = saved.children('span').map(function()
	{
		return $(this).text();
	}).get();
	if (str && $.inArray(str, astrSaved) < 0)
	{
		saved.append($('<span style="font-weight: bold"></span>').text(str), '; ');
		astrSaved.push(str);
	}
	ms.find('.nms_outer > input[type=hidden]').val(astrSaved.join('; '));
}

/** Typing asks for matches to the typed text; arrows move through them, Enter takes one (or the text), Esc closes. */
function nms_key_type(el, event)
{
	var ms = $(el).closest('table.nms');
	var popup = ms.find('.nms_popup_outer');
	var selected = popup.find('.nms_popup_item_sel');
	if (event.keyCode == 27)
	{
		popup.remove();
	}
	else if (event.keyCode == 13)
	{
		if (selected.length)
		{
			nms_click(selected[0]);
		}
		else
		{
			$.each($(el).text().split(';'), function(n, str)
			{
				valdetorMSAdd(ms, str);
			});
			$(el).empty();
		}
	}
	else if (event.keyCode == 38 || event.keyCode == 40)
	{
		var items = popup.find('.nms_popup_item');
		var n = items.index(selected) + (event.keyCode == 40 ? 1 : -1);
		if (n >= 0 && n < items.length)
		{
			selected.removeClass('nms_popup_item_sel');
			items.eq(n).addClass('nms_popup_item_sel');
		}
	}
	else
	{
		$.get(valdetorMSUrl(ms, 'popup', '&text=' + encodeURIComponent($(el).text())), function(strHTML)
		{
			ms.find('.nms_popup_outer').remove();
			$(el).after(strHTML);
		});
	}
}

function nms_click(td)
{
	var ms = $(td).closest('table.nms');
	valdetorMSAdd(ms, $(td).text());
	ms.find('.nms_inner').empty();
	ms.find('.nms_popup_outer').remove();
}

function clearMultiSelect(button)
{
	var ms = $(button).closest('table.nms');
	ms.find('.nms_inner, .nms_inner_saved').empty();
	ms.find('.nms_popup_outer').remove();
	ms.find('.nms_outer > input[type=hidden]').val('');
}

/** Fills the shared MultiSelectDialog (title, filters, matches) for this MultiSelect and shows it. */
function showMultiSelectDialog(button)
{
	valdetorMultiSelect = $(button).closest('table.nms');
	$.get(valdetorMSUrl(valdetorMultiSelect, 'title'), function(strTitle)
	{
		$(valdetorElement('MultiSelectDialog')).find('.ndialogtb h').text(strTitle);
	});
	$('#MultiSelectFilterList').load(valdetorMSUrl(valdetorMultiSelect, 'filters'), goMultiSelectFind);
	showDialog('MultiSelectDialog');
}

/** Lists the matches to the find text under the checked filters. */
function goMultiSelectFind()
{
	var astrFilters = [];
	$('#MultiSelectFilterList .nms_filter').each(function()
	{
		if ($(this).find('input[type=checkbox]').prop('checked'))
		{
			astrFilters.push(encodeURIComponent($.trim($(this).find('.nlcblbl').text())));
		}
	});
	var strFind = $('[name="TF_MultiSelectFindText"]').val() || '';
	$('#MultiSelectSelectables').load(valdetorMSUrl(valdetorMultiSelect, 'find', '&find=' + encodeURIComponent(strFind) + '&filters=' + astrFilters.join(',')));
}

/** Adds the checked matches to the MultiSelect and closes the dialog. */
function okMultiSelectAccept()
{
	$('#MultiSelectSelectables .nms_selectable').each(function()
	{
		if ($(this).find('input[type=checkbox]').prop('checked'))
		{
			valdetorMSAdd(valdetorMultiSelect, $(this).find('.nlcblbl').first().text());
		}
	});
	hideDialog('MultiSelectDialog');
}

//------------------------------------------------------------------------------ tables

var strValdetorTableModel = null;

/** The Table whose caption holds the model name strModel. */
function valdetorTable(strModel)
{
	return $('input.ntableMN').filter(function()
	{
		return this.value == strModel;
	}).closest('table');
}

/** Replaces the table of strModel with the ?GetFile=TableData_<strKey> answer. */
function valdetorTableLoad(strModel, strKey)
{
	return $.get(valdetorUrl(null, 'GetFile=' + encodeURIComponent('TableData_' + strKey)), function(strHTML)
	{
		valdetorTable(strModel).replaceWith(strHTML);
	});
}

/** Fetches the rows of a delay-loaded table (the one in a div named ntable_<model>). */
function ntable_reload(strModel)
{
	if ($('[name="ntable_' + strModel + '"]').length)
	{
		valdetorTableLoad(strModel, strModel);
	}
}

/** strKey is "<model>:bAll". */
function ntable_showall(strKey)
{
	valdetorTableLoad(strKey.replace(/:bAll$/, ''), strKey);
}

/** Lists the table's columns (name, width, shown) in the TablePreferences dialog. */
function ntableShowPreferences(el)
{
	var table = $(el).closest('table');
	strValdetorTableModel = table.find('input.ntableMN').val();
	var body = $('#TablePreferencesBody').empty();
	table.children('thead').find('th').each(function()
	{
		var astrWidth = /width:\s*(\d+)/.exec($(this).attr('style'));
		var tr = $('<tr><td></td><td><input type="number"></td><td><input type="checkbox" checked></td></tr>');
		tr.children('td').first().text($.trim($(this).text()));
		tr.find('input[type=number]').val(astrWidth ? astrWidth[1] : 0);
		body.append(tr);
	});
	showDialog('TablePreferences');
}

/** Sends {names, widths, visible} to TablePreferences_<model>, then reloads the table. */
function ntableSavePreferences()
{
	var json = {names: [], widths: [], visible: []};
	$('#TablePreferencesBody tr').each(function()
	{
		json.names.push($(this).children('td').first().text());
		json.widths.push(parseInt($(this).find('input[type=number]').val(), 10) || 0);
		json.visible.push($(this).find('input[type=checkbox]').prop('checked'));
	});
	var strModel = strValdetorTableModel;
	valdetorPost(valdetorUrl(null, 'ajax=TablePreferences_' + strModel), json).done(function()
	{
		valdetorTableLoad(strModel, strModel);
	});
}

/** Sends the table's headers and rows to TableGetXLSX and opens the answered file. */
function ntableXLSPrint(el)
{
	var table = $(el).closest('table');
	var json = {FileName: table.find('input.ntableMN').val(), Headers: [], Rows: []};
	table.children('thead').find('th').each(function()
	{
		json.Headers.push($.trim($(this).text()));
	});
	table.children('tbody').children('tr').each(function()
	{
		json.Rows.push($(this).children('td').map(function()
		{
			var input = $(this).find('input, select, textarea');
			return input.length ? (input.is('[type=checkbox]:not(:checked)') ? 'N' : input.val()) : $.trim($(this).text());
		}).get());
	});
	hideMenus();
	valdetorPost(valdetorUrl(null, 'ajax=TableGetXLSX'), json, 'json').done(function(jsonAnswer)
	{
		window.open(jsonAnswer.URL);
	});
}

/** Prints the table that sits beside this Print button in a window of its own. */
function printTable(button)
{
	var table = $(button).parent().parent().find('table[data-tablename="' + $(button).attr('data-tablename') + '"]');
	var w = window.open('');
	w.document.write('<html><head><title>' + document.title + '</title></head><body>' + table.prop('outerHTML') + '</body></html>');
	w.document.close();
	w.print();
}

//------------------------------------------------------------------------------ page

// A click elsewhere closes the open menus and date picker; a link to #close closes its dialog.
document.addEventListener('click', function(event)
{
	var link = $(event.target).closest('a[href="#close"]');
	if (link.length)
	{
		event.preventDefault();
		link.closest('.ndialog').removeClass('nshow');
	}
	hideMenus();
	$('.ncal').remove();
});
